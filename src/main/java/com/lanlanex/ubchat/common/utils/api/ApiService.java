/*
 * Declares the client's HTTP calls as a Retrofit interface. It covers recharge lists and payment
 * orders, chat checks, burn-after-reading image status and upload, notice counts and conversation
 * info, plus several generic GET and form-POST calls that take their URL from the caller. Every
 * call returns an RxJava Observable of a BaseResponse wrapper, and Retrofit sends the request only
 * when that Observable is subscribed. A path that begins with a slash replaces the whole path of
 * the base URL, while the two paths without one are appended to it. The payment calls also carry a
 * url_name:pay header.
 */
package com.lanlanex.ubchat.common.utils.api;

import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BurnImageStatusBean;
import com.lanlanex.ubchat.common.data.model.CheckFlowBean;
import com.lanlanex.ubchat.common.data.model.ConversBean;
import com.lanlanex.ubchat.common.data.model.DataBean;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity2;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.data.model.RechargeForBalanceInSufficientEntity;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.data.model.UploadBurnImageBean;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.common.data.model.WechatUnlockInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET("/ucenter/user/rechargeList")
    Observable<BaseResponse<UserRechargeEntity>>
    getRechargeList();

    /**
     * Amount and type are always sent; Retrofit leaves out a form field whose value is null, so a
     * null subtype sends no subtype field.
     */
    @FormUrlEncoded
    @Headers({"url_name:pay"})
    @POST("/mobile/pay/createOrder")
    Observable<BaseResponse<OrderData>>
    createOrder(@Field("amount") int amount, @Field("type") int type, @Field("subtype") String subtype);

    /**
     * Uses the same endpoint as createWechatLimitOrder. This variant names its target with
     * convert_uid and adds the trigger type and codes, while the other sends wechat_uid instead.
     */
    @FormUrlEncoded
    @Headers({"url_name:pay"})
    @POST("/mobile/limitpay/createOrder")
    Observable<BaseResponse<OrderData>>
    createLimitedOrder(
            @Field("amount") int amount,
            @Field("type") int type,
            @Field("convert_uid") String convertUid,
            @Field("tigger_type") int triggerType,
            @Field("codes") String codes,
            @Field("activity_name") String activityName);

    @FormUrlEncoded
    @Headers({"url_name:pay"})
    @POST("/mobile/limitpay/createOrder")
    Observable<BaseResponse<OrderData>>
    createWechatLimitOrder(
            @Field("amount") int amount,
            @Field("type") int type,
            @Field("wechat_uid") String wechatUid,
            @Field("activity_name") String activityName);

    @GET("/ucenter/chat/commonWords")
    Observable<BaseResponse>
    getCommonWords(@Query("sex") String sex);

    /**
     * Both values go into the query string; the int type is always present, and a null to_uid is
     * left out.
     */
    @GET("/ucenter/chat/chatflowcheck")
    Observable<BaseResponse<CheckFlowBean>>
    checkChatFlow(@Query("to_uid") String toUid, @Query("type") int type);

    /**
     * Both burn-image calls post the same from_uid, to_uid and msg_key triple and parse a list of
     * status beans; reportImageScan also sends a numeric status.
     */
    @FormUrlEncoded
    @POST("/ucenter/chat/chatReadListCheck")
    Observable<BaseResponse<List<BurnImageStatusBean>>>
    getBurnImageStatus(@Field("from_uid") String fromUid, @Field("to_uid") String toUid, @Field("msg_key") String msgKey);

    @FormUrlEncoded
    @POST("/ucenter/chat/imgScanReport")
    Observable<BaseResponse<List<BurnImageStatusBean>>>
    reportImageScan(@Field("from_uid") String fromUid, @Field("to_uid") String toUid, @Field("msg_key") String msgKey, @Field("status") int status);

    /**
     * The caller supplies the whole URL. The data comes back in the converter's plain form (Gson:
     * maps, lists, strings and numbers).
     */
    @GET
    Observable<BaseResponse<Object>>
    getUrlData(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Posts each map entry as a form field to the URL the caller gives. A ConcurrentHashMap cannot
     * hold null keys or values, so every entry reaches the body, in the map's own iteration order
     * rather than insertion order.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> postFormUrl(@Url String url, @FieldMap ConcurrentHashMap<String, String> postParams);

    /**
     * Multipart upload: each PartMap entry becomes its own part next to the file part.
     */
    @Multipart
    @POST("/common/uploadImage/uploadReadDestroyImg")
    Observable<BaseResponse<List<UploadBurnImageBean>>>
    uploadBurnImage(@PartMap Map<String, String> params, @Part MultipartBody.Part file);

    @GET("/dynamic/notice/getNewNoticeCount")
    Observable<BaseResponse<UnreadLatestNoticeEntity>>
    getNewNoticeCount();

    /**
     * Posts to the same endpoint as createOrder but adds the conversion fields; the type field
     * carries the caller's convert type.
     */
    @FormUrlEncoded
    @Headers({"url_name:pay"})
    @POST("/mobile/pay/createOrder")
    Observable<BaseResponse<OrderData>>
    createConvertOrder(
            @Field("amount") int amount,
            @Field("type") int convertType,
            @Field("convert_uid") String convertUid,
            @Field("tigger_type") int triggerType,
            @Field("codes") String codes,
            @Field("activity_name") String activityName);

    @FormUrlEncoded
    @Headers({"url_name:pay"})
    @POST("/mobile/pay/checkOrder")
    Observable<BaseResponse<BalanceData>>
    checkOrder(@Field("orderid") String orderId);

    /**
     * Same request shape as getUrlData, but Gson maps the data onto
     * RechargeForBalanceInSufficientEntity.
     */
    @GET
    Observable<BaseResponse<RechargeForBalanceInSufficientEntity>>
    getBalanceInsufficientInfo(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * There is no leading slash, so the path is resolved against the base URL's path rather than
     * the host root. For example, a base ending in /api/ gives /api/ucenter/user/isWechatUnlock.
     */
    @GET("ucenter/user/isWechatUnlock")
    Observable<BaseResponse<WechatUnlockInfo>>
    isWechatUnlock(@Query("wechat_uid") String wechatUid);

    @GET
    Observable<BaseResponse<String>>
    getStringUrlData(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The data is a JSON object whose keys each map to a ConversBean; all ids travel in one query
     * string.
     */
    @GET("ucenter/user/getUserConInfo")
    Observable<BaseResponse<Map<String, ConversBean>>>
    getUserConversations(@Query("ids") String uids);

    /**
     * Retrofit rejects a null key or value in a QueryMap with an IllegalArgumentException when it
     * builds the request.
     */
    @GET
    Observable<BaseResponse<List<DataBean>>>
    getDataList(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> postFormData(@Url String url, @FieldMap Map<String, String> postParams);

    /**
     * Raw BaseResponse with no type argument, so the payload arrives untyped, in the same plain
     * form as getUrlData.
     */
    @GET
    Observable<BaseResponse> getRawResponse(@Url String url, @QueryMap Map<String, Object> queryParams);

    /**
     * Map values are converted with their toString form before they are form-encoded.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<Object>>
    postFormGeneric(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseResponse<NeedMoneyEntity>>
    getNeedMoney(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Same request as getNeedMoney; only the entity class that Gson fills is different.
     */
    @GET
    Observable<BaseResponse<NeedMoneyEntity2>>
    getNeedMoney2(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<BaseResponse> getResponseMap(@Url String url, @QueryMap Map<String, String> params);
}
