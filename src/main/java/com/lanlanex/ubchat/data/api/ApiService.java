/*
 * Declares the HTTP endpoints as a Retrofit interface; Retrofit generates the implementation,
 * which DataRepository obtains through RetrofitHelper.createService. Most methods return RxJava
 * Observables of BaseResponse, whose type argument tells the converter how to parse the payload,
 * and the request is made when the Observable is subscribed to. verifyRoomLockCall instead returns
 * a Call of the raw ResponseBody for callers that read the body themselves. Query parameters go
 * into the URL, Field parameters form a url-encoded body and need @FormUrlEncoded on the method,
 * and Part parameters build a multipart body. verifyRoomLock and verifyRoomLockCall share one
 * path.
 */
package com.lanlanex.ubchat.data.api;

import com.lanlanex.ubchat.common.data.model.AppInfoEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BaseUrlEntity;
import com.lanlanex.ubchat.common.data.model.ChooseRecommendRoomEntity;
import com.lanlanex.ubchat.common.data.model.ChooseYoungBoyEntity;
import com.lanlanex.ubchat.common.data.model.CustomerServiceEntity;
import com.lanlanex.ubchat.common.data.model.FateConfigEntity;
import com.lanlanex.ubchat.common.data.model.FindFriendUserEntity;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.data.model.FriendTabTitleEntity;
import com.lanlanex.ubchat.common.data.model.GiftResourceEntity;
import com.lanlanex.ubchat.common.data.model.IsForceIntoRoomEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.RoomCategoryTitle;
import com.lanlanex.ubchat.common.data.model.UserMealBean;
import com.lanlanex.ubchat.data.model.AdvertiseEntity;
import com.lanlanex.ubchat.data.model.AppConfigEntity;
import com.lanlanex.ubchat.data.model.DeviceActiveEntity;
import com.lanlanex.ubchat.data.model.FollowerDynamicCount;
import com.lanlanex.ubchat.data.model.RoomInfo;
import com.lanlanex.ubchat.data.model.RoomStatusEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**

 * ApiService : 通过配置API接口地址，访问相应的服务器数据/处理网络请求操作
 */
public interface ApiService {
    /**
     * 获取域名
     *
     * @return
     */
    @GET(ApiPaths.APP_REQUEST_URL)
    Observable<BaseResponse<BaseUrlEntity>> getAppRequestUrl();

    /**
     * page is sent as a query parameter, e.g. page 2 appends ?page=2 to USER_SLIDE_LIST_URL; the
     * payload is parsed as one FindFriendUserEntity for that page.
     */
    @GET(ApiPaths.USER_SLIDE_LIST_URL)
    Observable<BaseResponse<FindFriendUserEntity>> getUserSlideList(@Query("page") int page);

    /**
     * Sent as a GET, so both values travel in the query string, e.g. rid 12 and mute 1 give
     * ?rid=12&mute=1. The raw BaseResponse gives the converter no payload type.
     */
    @GET(ApiPaths.CHANGE_MIC_VOICE_URL)
    Observable<BaseResponse> changeMicVoice(@Query("rid") int rid, @Query("mute") int mute);

    /**
     * Multipart POST to an inline path. Retrofit's configured converter turns os into a part body
     * named os. The file part carries no name in its annotation because a MultipartBody.Part
     * brings its own headers, so the caller builds it complete with form name and content. The
     * payload is read as a String.
     */
    @Multipart
    @POST("app/deviceLog/iosCollapseLog")
    Observable<BaseResponse<String>> uploadIosCollapseLog(@Part("os") int os, @Part MultipartBody.Part file);

    /**
     * 判断房间是否有密码
     *
     * @param rid
     * @return
     */
    @FormUrlEncoded
    @POST(ApiPaths.IS_LOCK_URL)
    Observable<BaseResponse<LockStatusEntity>> getIsLock(@Field("rid") String rid);

    /**
     * 激活
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiPaths.ACTIVE_DEVICE_URL)
    Observable<BaseResponse<DeviceActiveEntity>> activeDevice(@Field("channel") String channel,
                                                     @Field("sub_channel") String subChannel,
                                                     @Field("os") int os,
                                                     @Field("idfa") String idfa,
                                                     @Field("android_id") String androidId,
                                                     @Field("imei") String imei,
                                                     @Field("mac") String mac,
                                                     @Field("oaid") String oaid
    );


    /**
     * @param tpnsToken 推送token
     * @param account   推送别名
     * @param os        类型
     * @return
     */
    @FormUrlEncoded
    @POST("/ucenter/tpns/bindAccount")
    Observable<BaseResponse> bindTpnsAccount(@Field("tpns_token") String tpnsToken,
                                    @Field("account") String account,
                                    @Field("os") String os);


    /**
     * 验证房间密码
     *
     * @param rid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST(ApiPaths.VERIFY_ROOM_LOCK_URL)
    Call<ResponseBody> verifyRoomLockCall(@Field("rid") String rid, @Field("pass") String code);

    /**
     * 关注的动态数
     *
     * @return
     */
    @GET(ApiPaths.FOLLOW_LIST_COUNT_URL)
    Observable<BaseResponse<FollowerDynamicCount>> getFollowListCount();

    /**
     * 查询当前是否在派对房内
     *
     * @param rid
     * @return
     */
    @GET(ApiPaths.PASTE_IS_ROOM_URL)
    Observable<BaseResponse<RoomInfo>> getPasteIsRoom(@Query("rid") int rid);

    /**
     * 用户当前流量余额 和状态
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("/ucenter/messagePackage/getUserFlowInfo")
    Observable<BaseResponse<FlowInfoBean>> getUserFlowInfo(@Field("uid") String uid);

    /**
     * 验证房间密码
     *
     * @param rid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST(ApiPaths.VERIFY_ROOM_LOCK_URL)
    Observable<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String code);

    /**
     * 获取首次进入的房间id
     *
     * @return
     */
    @GET(ApiPaths.RECOMMEND_INTO_ROOM_URL)
    Observable<BaseResponse<RoomInfo>> getRecommendIntoRoom();


    /**
     * 获取房间状态
     *
     * @param id
     * @return
     */
    @GET(ApiPaths.ROOM_STATUS_URL)
    Observable<BaseResponse<RoomStatusEntity>> getRoomStatusByRid(@Query("rid") int id);


    /**
     * 用户流量套餐列表
     *
     * @param userId 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/ucenter/messagePackage/getUserPackageList")
    Observable<BaseResponse<List<UserMealBean>>> getUserPackageList(@Field("uid") String userId);


    /**
     * 获取版本信息
     *
     * @param os 设备平台类型
     * @return
     */
    @GET("/common/appInfo/appVersion")
    Observable<BaseResponse<AppInfoEntity>> getAppVersion(@Query("channel") String channel, @Query("os") String os);


    /**
     * 获取分类标题
     *
     * @return
     */
    @GET(ApiPaths.ROOM_CLASS_URL)
    Observable<BaseResponse<List<RoomCategoryTitle>>> getRoomClass();

    /**
     * 聊友tab列表
     *
     * @return
     */
    @GET(ApiPaths.TAB_LIST_URL)
    Observable<BaseResponse<List<FriendTabTitleEntity>>> getTabList();

    /**
     * 获取开屏广告
     *
     * @return
     */
    @GET(ApiPaths.OPEN_APP_AD_URL)
    Observable<BaseResponse<List<AdvertiseEntity>>> getOpenAppAd();


    /**
     * 获取app参数配置
     *
     * @return
     */
    @GET(ApiPaths.SERVER_CONFIG_URL)
    Observable<BaseResponse<AppConfigEntity>> getServerConfig();

    /**
     * 获取app参数配置
     *
     * @return
     */
    @GET(ApiPaths.SERVER_CONFIG_SIMPLE_URL)
    Observable<BaseResponse<AppConfigEntity>> getServerConfigSimple();


    /**
     * 客服
     *
     * @return
     */
    @GET(ApiPaths.OFFICIAL_DATA_URL)
    Observable<BaseResponse<CustomerServiceEntity>> getOfficialData();


    /**
     * 验证token是否有效
     *
     * @return
     */
    @GET(ApiPaths.CHECK_TOKEN_URL)
    Observable<BaseResponse> checkToken();


    /**
     * 获取缘分对消息配置
     *
     * @return
     */
    @POST("/ucenter/chat/fateConfig")
    Observable<BaseResponse<FateConfigEntity>> getFateConfig();


    /**
     * 获取礼物资源
     *
     * @return
     */
    @GET(ApiPaths.GIFT_RESOURCE_URL)
    Observable<BaseResponse<GiftResourceEntity>> getGiftResource();



    /**
     * 获取首页推荐的弟弟们
     *
     * @return
     */
    @GET("/ucenter/userconf/getYoungsters")
    Observable<BaseResponse<ChooseYoungBoyEntity>> getYoungsters();



    /**
     * 获取推荐的房间
     **/
    @GET("/room/roomList/getRecommendPraty")
    Observable<BaseResponse<ChooseRecommendRoomEntity>> getRecommendPraty();



    /**
     * 是否需要强插房间
     */
    @GET("/room/forceIntoRoom/getIsForceIntoRoom")
    Observable<BaseResponse<IsForceIntoRoomEntity>> getIsForceIntoRoom();

}
