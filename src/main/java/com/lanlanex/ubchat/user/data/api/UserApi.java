/*
 * Declares the HTTP endpoints for the user side of the app as a Retrofit service interface. They
 * cover login and passwords, follows and fans, posted dynamics with their comments and praise,
 * topics, relations and guards, the dress-up shop, wallet and payment orders, and upload tokens.
 * Retrofit generates the implementation, and each method turns its annotated arguments into one
 * request: @Query goes into the URL, @Field and @FieldMap into a form body, and @Part and @PartMap
 * into a multipart body. Every method returns an RxJava Observable, so nothing is sent until a
 * subscriber arrives, and each new subscription sends the request again. The interface holds no
 * state. Several methods share one server path but parse its reply into different model classes.
 */
package com.lanlanex.ubchat.user.data.api;

import com.lanlanex.ubchat.common.data.model.AppInfoEntity;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BlackStatusEntity;
import com.lanlanex.ubchat.common.data.model.BuyPropEntity;
import com.lanlanex.ubchat.common.data.model.CustomerServiceEntity;
import com.lanlanex.ubchat.common.data.model.DressStockListEntity;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.GetPropInfoEntity;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.data.model.GuardsMeBean;
import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.MessageCount;
import com.lanlanex.ubchat.common.data.model.MyGuardsBean;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.RandomNameHeadEntity;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.data.model.UploadFileEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserFansGroupEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.user.data.model.ActivityCenterEntity;
import com.lanlanex.ubchat.user.data.model.AddCommentEntity;
import com.lanlanex.ubchat.user.data.model.AlbumBean;
import com.lanlanex.ubchat.user.data.model.AutoGetDefaultResponseEntity;
import com.lanlanex.ubchat.user.data.model.BlackLisEntity;
import com.lanlanex.ubchat.user.data.model.ChatPriceListEntity;
import com.lanlanex.ubchat.user.data.model.CloseListEntity;
import com.lanlanex.ubchat.user.data.model.CollectListEntity;
import com.lanlanex.ubchat.user.data.model.DefaultTopicEntity;
import com.lanlanex.ubchat.user.data.model.DressBean;
import com.lanlanex.ubchat.user.data.model.DressCategory;
import com.lanlanex.ubchat.user.data.model.DynamicCommEntity;
import com.lanlanex.ubchat.user.data.model.DynamicCommentListEntity;
import com.lanlanex.ubchat.user.data.model.DynamicEntity;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.data.model.DynamicPraiseEntity;
import com.lanlanex.ubchat.user.data.model.EaseCodeEntity;
import com.lanlanex.ubchat.user.data.model.EnterRoomEntity;
import com.lanlanex.ubchat.user.data.model.FansListDataEntity;
import com.lanlanex.ubchat.user.data.model.FocusListEntity;
import com.lanlanex.ubchat.user.data.model.FollowListBean;
import com.lanlanex.ubchat.user.data.model.FollowState;
import com.lanlanex.ubchat.user.data.model.FrameMedalEntity;
import com.lanlanex.ubchat.user.data.model.FriendsListEntity;
import com.lanlanex.ubchat.user.data.model.GiftAllLabelEntity;
import com.lanlanex.ubchat.user.data.model.GiftWallEntity;
import com.lanlanex.ubchat.user.data.model.GuardInfoEntity;
import com.lanlanex.ubchat.user.data.model.HomeViewerEntity;
import com.lanlanex.ubchat.user.data.model.IntimateTypeEntity;
import com.lanlanex.ubchat.user.data.model.JobListEntity;
import com.lanlanex.ubchat.user.data.model.MineDressCategory;
import com.lanlanex.ubchat.user.data.model.MineDressedBean;
import com.lanlanex.ubchat.user.data.model.MutualFollowEntity;
import com.lanlanex.ubchat.user.data.model.MyPackageBean;
import com.lanlanex.ubchat.user.data.model.MyRoomEntity;
import com.lanlanex.ubchat.user.data.model.NewDressBean;
import com.lanlanex.ubchat.user.data.model.NewLabelListBean;
import com.lanlanex.ubchat.user.data.model.NobleBuyDialogEntity;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;
import com.lanlanex.ubchat.user.data.model.PrologueBean;
import com.lanlanex.ubchat.user.data.model.RealPersonAuthEntity;
import com.lanlanex.ubchat.user.data.model.RelationPrivilegeEntity;
import com.lanlanex.ubchat.user.data.model.RelationTaskInfoEntity;
import com.lanlanex.ubchat.user.data.model.RoomManagerEntity;
import com.lanlanex.ubchat.user.data.model.ScoreProtectEntity;
import com.lanlanex.ubchat.user.data.model.ShieldingDataEntity;
import com.lanlanex.ubchat.user.data.model.SignVideoEntity;
import com.lanlanex.ubchat.user.data.model.StoreTip;
import com.lanlanex.ubchat.user.data.model.TaskDataEntity;
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity;
import com.lanlanex.ubchat.user.data.model.UserDataVoiceEntity;
import com.lanlanex.ubchat.user.data.model.UserDressInfo;
import com.lanlanex.ubchat.user.data.model.UserDressType;
import com.lanlanex.ubchat.user.data.model.UserGiftWallNewEntity;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.data.model.UserLabelListEntity;
import com.lanlanex.ubchat.user.data.model.UserMealBean;
import com.lanlanex.ubchat.user.data.model.UserNobleInfoEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotoEntity;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.user.data.model.UserResBean;
import com.lanlanex.ubchat.user.data.model.UserStockGiftEntity;
import com.lanlanex.ubchat.user.data.model.UserWalletEntity;
import com.lanlanex.ubchat.user.data.model.VerifiedEntity;
import com.lanlanex.ubchat.user.data.model.YbTaskListEntity;
import com.lanlanex.ubchat.user.data.model.YoungSterIndexEntity;
import com.lanlanex.ubchat.user.ui.fragment.detail_data.UserDetailsGiftWallEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 用户相关接口定义
 */
public interface UserApi {

    /**
     * Sends no identifying argument, so whose guard list comes back is settled by how the request
     * is identified outside these parameters. The reply data is parsed into MyGuardsBean.
     */
    @GET("/ucenter/guard/myGuards")
    Observable<BaseResponse<MyGuardsBean>> getMyGuards();

    /**
     * The uid goes into the URL as ?uid=…. A null uid is dropped from the query string by Retrofit
     * rather than sent as an empty value.
     */
    @GET("/ucenter/dress/getDressIntro")
    Observable<BaseResponse<UserDressInfo>> getDressIntroList(@Query("uid") String uid);

    /**
     * Argument-free like getMyGuards, but it parses into GuardsMeBean. The two guard lists use
     * separate models, so a field added to one reply does not show up in the other.
     */
    @GET("/ucenter/guard/guardMeList")
    Observable<BaseResponse<GuardsMeBean>> getGuardsMeList();

    /**
     * 设置用户语音聊天开场白
     * **/
    @FormUrlEncoded
    @POST("/ucenter/user/setPrologue")
    Observable<BaseResponse> setPrologue(@Field("prologue") String prologue);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while slash-prefixed paths resolve from the host root. The two forms reach the same place
     * only when the base URL ends at the root.
     */
    @GET("chara/userVideo/deleteUserVideo")
    Observable<BaseResponse> deleteUserVideo();

    /**
     * Takes the same user_s query parameter as the other /ucenter/userRelation calls in this
     * interface, passed through verbatim as a String.
     */
    @GET("/ucenter/userRelation/getRelationTask")
    Observable<BaseResponse<RelationTaskInfoEntity>> getRelationTask(@Query("user_s") String userS);

    /**
     * Shares its path with getOtherCommonConfs and its NoDisturbSettingEntity model. This variant
     * sends no other_uid at all.
     */
    @GET("/ucenter/userconf/commonConfs")
    Observable<BaseResponse<NoDisturbSettingEntity>> getCommonConfs();

    /**
     * The data part is a JSON array mapped to List<RelationPrivilegeEntity>, so an empty array
     * arrives as an empty list. getPrivilegeType reads the same model from a different path
     * without user_s.
     */
    @GET("/ucenter/userRelation/relationPrivilege")
    Observable<BaseResponse<List<RelationPrivilegeEntity>>> getRelationPrivilege(@Query("user_s") String userS);

    /**
     * Relative path under gift/, with no paging or filter arguments, so the whole label list comes
     * back in one reply.
     */
    @GET("gift/giftWall/getAllLabel")
    Observable<BaseResponse<List<GiftAllLabelEntity>>> getAllLabel();

    /**
     * Like the other relation lookups, it is keyed by user_s alone and returns its data as a list.
     */
    @GET("/ucenter/userRelation/relationType")
    Observable<BaseResponse<List<IntimateTypeEntity>>> getRelationTypeList(@Query("user_s") String userS);

    /**
     * Relative room/ path with no arguments. The result is a list of UserFansGroupEntity.
     */
    @GET("room/fansGroup/getUserFansGroupList")
    Observable<BaseResponse<List<UserFansGroupEntity>>> getUserFansGroupList();

    /**
     * Returns the raw BaseResponse type, so the reply's data part has no declared model and
     * callers can read only the fields BaseResponse itself defines. Every other raw BaseResponse
     * method in this interface behaves the same way.
     */
    @GET("/ucenter/userRelation/unBindRelation")
    Observable<BaseResponse> unBindRelation(@Query("user_s") String userS);

    /**
     * No arguments; the reply data is a list of UserStockGiftEntity.
     */
    @GET("/gift/giftList/getUserSotckGift")
    Observable<BaseResponse<List<UserStockGiftEntity>>> getUserStockGift();

    /**
     * Keyed by user_s like the other relation calls. The list it returns uses FrameMedalEntity.
     */
    @GET("/ucenter/userRelation/getAvatarType")
    Observable<BaseResponse<List<FrameMedalEntity>>> getAvatarType(@Query("user_s") String userS);

    /**
     * The uid query value selects the user. The reply is parsed into EnterRoomEntity.
     */
    @GET("/ucenter/user/getUserStatus")
    Observable<BaseResponse<EnterRoomEntity>> getUserStatus(@Query("uid") String uid);

    /**
     * Sends the same /ucenter/user/getUserInfo request as getUserInfo but parses into
     * UserInfoDataEntity instead of UserEntity. A field the server adds must be mapped in
     * whichever class the calling screen reads.
     */
    @GET("/ucenter/user/getUserInfo")
    Observable<BaseResponse<UserInfoDataEntity>> getUserData(@Query("uid") String uid);

    /**
     * Same request as delPhotoById, which takes the id as an int. Because this form takes a
     * String, passing null drops photo_id from the URL entirely, something the int form cannot do.
     */
    @GET("/ucenter/userAlbum/delPhoto")
    Observable<BaseResponse> delPhoto(@Query("photo_id") String photoId);

    /**
     * One of several methods for /ucenter/follow/addFollow. They differ mainly in how the reply is
     * parsed: FollowDataEntity here, FollowState in getAddFollow, and no typed data in
     * addFollowUser.
     */
    @GET("/ucenter/follow/addFollow")
    Observable<BaseResponse<FollowDataEntity>> addFollow(@Query("followuid") String followUid);

    /**
     * The cancel counterpart of addFollow, with the same followuid parameter and the same
     * FollowDataEntity model. getCancelFollow sends the identical request without a typed reply.
     */
    @GET("/ucenter/follow/cancleFollow")
    Observable<BaseResponse<FollowDataEntity>> cancleFollow(@Query("followuid") String followUid);

    /**
     * The whole new order travels as one form field named ids, so the caller joins the photo ids
     * into a single string before calling. The joining format is whatever the server accepts.
     */
    @FormUrlEncoded
    @POST("/ucenter/userAlbum/resortPhoto")
    Observable<BaseResponse> resortPhoto(@Field("ids") String ids);

    /**
     * Same request as getAlbumList. This form parses each element into UserPhotoEntity, the other
     * into AlbumBean.
     */
    @GET("/ucenter/userAlbum/getUserPhoto")
    Observable<BaseResponse<List<UserPhotoEntity>>> getUserPhoto(@Query("uid") String uid);

    /**
     * Reads the same resource as getUserSound, but through a relative path and into the
     * UserDataVoiceEntity model instead of UserInfoVoiceEntity.
     */
    @GET("chara/userSound/getUserSound")
    Observable<BaseResponse<UserDataVoiceEntity>> getUserSoundInfo(@Query("uid") String uid);

    /**
     * Relative ucenter/ path; the uid query value selects whose guard info is returned.
     */
    @GET("ucenter/guard/guardInfo")
    Observable<BaseResponse<GuardInfoEntity>> getGuardInfo(@Query("uid") String uid);

    /**
     * The image is sent as a String form field, not as a multipart part, so the caller must
     * already have turned it into text. Its full length goes into the URL-encoded body.
     */
    @FormUrlEncoded
    @POST("ucenter/auth/syncRealnameAuth")
    Observable<BaseResponse> realnameAuth(@Field("userImageString") String userImageString);

    @GET(" ucenter/follow/addFollow")
    Observable<BaseResponse> addFollowUser(@Query("followuid") String followUid);

    @GET(" ucenter/follow/cancleFollow")
    Observable<BaseResponse> cancelFollowUser(@Query("followuid") String followUid);

    /**
     * page is a String, so the caller formats the number itself. The same followList request is
     * also declared as getFollowList, which parses into FollowListBean instead of FocusListEntity.
     */
    @GET("/ucenter/follow/followList")
    Observable<BaseResponse<FocusListEntity>> getFocusList(@Query("page") String page);

    /**
     * Paged by a String page value like getFocusList. The reply model is CloseListEntity.
     */
    @GET("/ucenter/follow/intimacyList")
    Observable<BaseResponse<CloseListEntity>> getIntimacyList(@Query("page") String page);

    /**
     * Form POST with one field; remove_uid is the name the server receives, whatever the Java
     * parameter is called.
     */
    @FormUrlEncoded
    @POST("/ucenter/follow/removeIntimacy")
    Observable<BaseResponse> removeIntimacy(@Field("remove_uid") String removeUid);

    /**
     * The uid is sent as a form field of a POST, unlike the query-string uid used by most lookups
     * here.
     */
    @FormUrlEncoded
    @POST("/ucenter/messagePackage/getUserPackageList")
    Observable<BaseResponse<List<UserMealBean>>> getUserPackageList(@Field("uid") String uid);

    /**
     * Several user ids travel as one uid_list query value, so the caller joins them.
     * beckoningDynamic hits the same path with an extra dynamic_id.
     */
    @GET("ucenter/chat/beckoning")
    Observable<BaseResponse> beckoning(@Query("uid_list") String uidList);

    /**
     * Sends ?code=… to ucenter/userInvitation/bindCode. The separately declared bindCode method
     * posts a code to a different path under /task.
     */
    @GET("ucenter/userInvitation/bindCode")
    Observable<BaseResponse> getBindCode(@Query("code") String code);

    @GET("mobileapp/taskCenter/ybTaskList")
    @Headers("url_name:h5")
    Observable<BaseResponse<YbTaskListEntity>> getYbTask(@Query("token") String token);

    /**
     * Argument-free GET under /oAuth/regLogin, the same prefix as login and getOutAccount.
     */
    @GET("/oAuth/regLogin/loginOut")
    Observable<BaseResponse> loginOut();

    /**
     * nid is a primitive int, so it is always written into the URL, zero included.
     */
    @GET("/ucenter/userNoble/scoreProtect")
    Observable<BaseResponse<ScoreProtectEntity>> getScoreProtect(@Query("nid") int nid);

    /**
     * Same path as getUserSoundUploadToken, which leaves out is_sync. Because both arguments here
     * are primitive ints, this form always sends both values. For example, type=1 and isSync=0
     * become ?type=1&is_sync=0.
     */
    @GET("/chara/userSound/getUploadUserSoundToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getUploadUserSoundToken(@Query("type") int type, @Query("is_sync") int isSync);

    /**
     * Paging is explicit: page=2 and pageSize=20 with type=1 build ?type=1&page=2&pagesize=20, in
     * parameter order. getAvailableList uses the same three parameters on a sibling path.
     */
    @GET("/gift/dressupShop/getAllList")
    Observable<BaseResponse<DressCategory>> getAllList(@Query("type") int type, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Adds category to the paging set used by getAllList. All four ints are always present in the
     * query string.
     */
    @GET("/gift/dressupShop/getStockList")
    Observable<BaseResponse<DressCategory>> getStockList(@Query("type") int type, @Query("category") int category, @Query("page") int page,
            @Query("pagesize") int pageSize);

    /**
     * Seven primitive ints are always present in the query string; only userid can be left out, by
     * passing null. For example, nid=3, deduce=0, money=100, type=1, day=30, os=1, useScore=0 and
     * userid "42" build ?nid=3&deduce=0&money=100&type=1&day=30&os=1&useScore=0&userid=42.
     */
    @GET("/ucenter/userNoble/activeNoble")
    Observable<BaseResponse<OrderData>> getActiveNoble(@Query("nid") int nid, @Query("deduce") int deduce, @Query("money") int money,
            @Query("type") int type, @Query("day") int day, @Query("os") int os, @Query("useScore") int useScore,
            @Query("userid") String userId);

    // 添加评论
    @FormUrlEncoded
    @POST("/dynamic/comment/addComment")
    Observable<BaseResponse> addComment(@Field("type") int type, @Field("subid") int subId, @Field("touid") Integer toUid, @Field("os") int os,
            @Field("content") String content);

    /**
     * Three methods post to /mobile/pay/createOrder with amount and type plus one distinguishing
     * set: third_type here, convert_uid with tigger_type in createConvertOrder, and subtype in
     * createSubtypeOrder. All three carry the url_name: pay header, and their replies parse into
     * OrderData.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/createOrder")
    Observable<BaseResponse<OrderData>> createOrder(@Field("amount") int amount, @Field("type") int type, @Field("third_type") String thirdType);

    /**
     * The form field name tigger_type is what the server reads. The Java parameter name
     * triggerType has no effect on the request.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/createOrder")
    Observable<BaseResponse<OrderData>> createConvertOrder(@Field("amount") int amount, @Field("type") int type, @Field("convert_uid") String convertUid,
            @Field("tigger_type") int triggerType);

    /**
     * Lists the same comments as getCommentList, but takes the id as a long, puts page first and
     * parses into DynamicCommEntity rather than DynamicCommentListEntity. Retrofit names each
     * query value, so the differing argument order does not change the URL's meaning.
     */
    @GET("/dynamic/comment/getDynamicCommentList")
    Observable<BaseResponse<List<DynamicCommEntity>>> getDynamicCommentList(@Query("page") int page, @Query("id") long id);

    //删除评论
    @GET("/dynamic/comment/delComment")
    Observable<BaseResponse> getDeleteComment(@Query("type") int type, @Query("id") String id);

    /**
     * Relative path with a String praise_id. getAddPraiseV2 sends the same parameters to the
     * slash-prefixed path with a long id and parses the reply into DynamicPraiseEntity.
     */
    @GET("dynamic/praise/addPraise")
    Observable<BaseResponse> addPraise(@Query("type") int type, @Query("praise_id") String praiseId, @Query("source_type") int sourceType);

    /**
     * 获取动态详情
     */
    @GET("/dynamic/dynamicAction/dynamicDetail")
    Observable<BaseResponse<DynamicEntity>> getDynamicProfile(@Query("dynamic_id") long dynamicId);

    /**
     * Parameter order differs from cancelPraise (praise_id before type). Only the query names
     * matter to the server, so both build equivalent URLs, but this one returns a typed
     * DynamicPraiseEntity.
     */
    @GET("/dynamic/praise/cancelPraise")
    Observable<BaseResponse<DynamicPraiseEntity>> getCancelPraiseV2(@Query("praise_id") long praiseId, @Query("type") int type);

    /**
     * Same parameters as addPraise, with the id as a long. source_type is a primitive and is
     * always sent.
     */
    @GET("/dynamic/praise/addPraise")
    Observable<BaseResponse<DynamicPraiseEntity>> getAddPraiseV2(@Query("praise_id") long praiseId, @Query("type") int type,
            @Query("source_type") int sourceType);

    /**
     * frameId is a boxed Long, so passing null leaves frameid out of the URL altogether.
     * activeBubble and activeCar follow the same pattern with their own parameter names.
     */
    @GET("/ucenter/dress/activeFrame")
    Observable<BaseResponse> activeFrame(@Query("frameid") Long frameId);

    //关注
    @GET("/ucenter/follow/addFollow")
    Observable<BaseResponse<FollowState>> getAddFollow(@Query("followuid") String followUid);

    /**
     * The reply data is a list of the same token model that every upload-token method in this
     * interface returns. Here the request is shaped by suffix and an int type.
     */
    @GET("/common/uploadImage/getImageUploadToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getImageUploadToken(@Query("suffix") String suffix, @Query("type") int type);

    /**
     * r_type and is_change are primitive ints and always sent. The Java names relationType and
     * isChange do not reach the server.
     */
    @GET("/ucenter/userRelation/applyRelation")
    Observable<BaseResponse> applyRelation(@Query("user_s") String userS, @Query("r_type") int relationType, @Query("is_change") int isChange);

    /**
     * Unlike getImageUploadToken, type is a String here, so a null type is dropped from the query
     * rather than sent.
     */
    @GET("/ucenter/autoResponse/getAutoResponseUploadToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getAutoResponseUploadToken(@Query("suffix") String suffix, @Query("type") String type);

    /**
     * Carries an explicit token query value alongside suffix and an int type, and returns the
     * shared token list model.
     */
    @GET("/dynamic/photo/uploadAlbumToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getAlbumUploadToken(@Query("suffix") String suffix, @Query("token") String token,
            @Query("type") int type);

    /**
     * pwd1 and pwd2 are sent as two separate fields, so nothing in this declaration checks that
     * they match.
     */
    @FormUrlEncoded
    @POST("/oAuth/userVerify/changePWD")
    Observable<BaseResponse> changePWD(@Field("oldpassword") String oldPassword, @Field("pwd1") String pwd1, @Field("pwd2") String pwd2);

    /**
     * The filter_type and filter_id values are Strings and dropped from the URL when null. page is
     * an int and always sent.
     */
    @GET("/dynamic/topic/getTopicDynamicList")
    Observable<BaseResponse<List<DynamicEntity>>> getTopicDynamicList(@Query("topic_id") String topicId, @Query("filter_type") String filterType,
            @Query("filter_id") String filterId, @Query("page") int page);

    /**
     * Carries mobile and code with the two new-password fields but no old password, unlike
     * changePWD and changePassword.
     */
    @FormUrlEncoded
    @POST("/oAuth/userVerify/resetPWD")
    Observable<BaseResponse> resetPWD(@Field("mobile") String mobile, @Field("code") String code, @Field("pwd1") String pwd1,
            @Field("pwd2") String pwd2);

    /**
     * Combines the mobile-plus-code fields of resetPWD with the oldpassword field of changePWD,
     * for five fields in all.
     */
    @FormUrlEncoded
    @POST("/oAuth/userVerify/changePassword")
    Observable<BaseResponse> changePassword(@Field("mobile") String mobile, @Field("code") String code, @Field("oldpassword") String oldPassword,
            @Field("pwd1") String pwd1, @Field("pwd2") String pwd2);

    /**
     * Every field is a String, including status, is_deltext and is_delimage. A null one is left
     * out of the form body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/ucenter/autoResponse/modifyAutoResponseInfo")
    Observable<BaseResponse> modifyAutoResponseInfo(@Field("type") String type, @Field("response_text") String responseText, @Field("response_image") String responseImage,
            @Field("response_third") String responseThird, @Field("status") String status, @Field("is_deltext") String isDelText,
            @Field("is_delimage") String isDelImage);

    /**
     * Posts twelve form fields, and any passed as null is omitted from the body. The reply parses
     * into UserEntity, the same model used by passwordLogin and thirdPartyLogin.
     */
    @FormUrlEncoded
    @POST("/oAuth/regLogin/login")
    Observable<BaseResponse<UserEntity>> login(@Field("mobile") String mobile, @Field("icode") String icode, @Field("cid") String cid,
            @Field("shuMeiDeviceId") String shuMeiDeviceId, @Field("android_id") String androidId, @Field("oaid") String oaid,
            @Field("mac") String mac, @Field("imei") String imei, @Field("mid") String mid, @Field("validate") String validate,
            @Field("channel") String channel, @Field("subchannel") String subChannel);

    /**
     * img_path goes into the URL query, while every PartMap entry becomes its own multipart part
     * named by its key. A null key or value in the map makes Retrofit throw instead of sending.
     */
    @Multipart
    @POST("/common/uploadImage/uploadPhoto")
    Observable<BaseResponse<List<UploadFileEntity>>> uploadFile(@Query("img_path") String imgPath, @PartMap Map<String, RequestBody> map);

    /**
     * Each map entry becomes one form field. Retrofit throws on a null key or value, and an empty
     * map sends a form body with no fields.
     */
    @FormUrlEncoded
    @POST("/ucenter/userconf/openOrCloseYoungsters")
    Observable<BaseResponse> setYoungstersOn(@FieldMap HashMap<String, String> map);

    /**
     * Values are plain Objects that Retrofit's string converter turns into text.
     * updateBaseUserInfo posts to the same path with four fixed fields instead of a map.
     */
    @FormUrlEncoded
    @POST("/ucenter/user/updateUserInfo")
    Observable<BaseResponse> updateUserInfo(@FieldMap Map<String, Object> map);

    /**
     * Takes one prebuilt MultipartBody.Part, so the caller chooses the part's name, filename and
     * media type. The reply data is a list of RealPersonAuthEntity.
     */
    @Multipart
    @POST("ucenter/auth/realPersonAuth")
    Observable<BaseResponse<List<RealPersonAuthEntity>>> getRealPersonAuth(@Part MultipartBody.Part part);

    /**
     * Relative chara/ path; the uid query value selects whose video record is returned in
     * SignVideoEntity.
     */
    @GET("chara/userVideo/getUserVideo")
    Observable<BaseResponse<SignVideoEntity>> getUserVideo(@Query("uid") String uid);

    /**
     * Gift wall without a label filter. getUserGiftWallNew adds label_id and a different model.
     */
    @GET("/ucenter/dress/getUserGiftWall")
    Observable<BaseResponse<GiftWallEntity>> getUserGiftWall(@Query("uid") String uid);

    /**
     * Only the mobile number goes out, as ?mobile=…. Unlike sendLoginCode, the reply has no typed
     * data.
     */
    @GET("/common/message/logoutSend")
    Observable<BaseResponse> sendLogoutCode(@Query("mobile") String mobile);

    /**
     * Same path and model as getCommonConfs, with other_uid added so the settings returned are
     * keyed by that value.
     */
    @GET("/ucenter/userconf/commonConfs")
    Observable<BaseResponse<NoDisturbSettingEntity>> getOtherCommonConfs(@Query("other_uid") String otherUid);

    /**
     * Parses into a model declared in a UI fragment package, whereas most other replies use
     * classes from the data model packages.
     */
    @GET("ucenter/dress/getUserGift")
    Observable<BaseResponse<List<UserDetailsGiftWallEntity>>> getUserGift(@Query("uid") String uid);

    /**
     * One form field, title, posted under the room/fansGroup prefix.
     */
    @FormUrlEncoded
    @POST("room/fansGroup/saveFansGroupTitle")
    Observable<BaseResponse> saveFansGroupTitle(@Field("title") String title);

    /**
     * suffix is the only argument. The reply is the shared token list model used by the other
     * upload-token methods.
     */
    @GET("/app/deviceLog/getUserLogToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getUserLogToken(@Query("suffix") String suffix);

    /**
     * Relative ucenter/ path; the reply is BalanceData, the same model getCheckOrder returns.
     */
    @GET("ucenter/user/getBalance")
    Observable<BaseResponse<BalanceData>> getBalance();

    /**
     * is_stealth is a primitive int and always sent, so the caller passes the desired value
     * explicitly.
     */
    @GET("/ucenter/userNoble/setStealth")
    Observable<BaseResponse> setStealth(@Query("is_stealth") int isStealth);

    /**
     * Both cid and page are primitive ints and always included in the URL.
     */
    @GET("/ucenter/userPackage/getMyPackage")
    Observable<BaseResponse<List<MyPackageBean>>> getMyPackage(@Query("cid") int cid, @Query("page") int page);

    /**
     * Same three paging parameters as getAllList, on a separate dressupShop path, parsed into the
     * same DressCategory model.
     */
    @GET("/gift/dressupShop/getAvailableList")
    Observable<BaseResponse<DressCategory>> getAvailableList(@Query("type") int type, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Third variant of the createOrder POST, distinguished by the subtype field. It carries the
     * url_name: pay header like its siblings.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/createOrder")
    Observable<BaseResponse<OrderData>> createSubtypeOrder(@Field("amount") int amount, @Field("type") int type, @Field("subtype") String subtype);

    /**
     * Relative path with a String praise_id and no typed reply. getCancelPraiseV2 is the typed
     * form.
     */
    @GET("dynamic/praise/cancelPraise")
    Observable<BaseResponse> cancelPraise(@Query("type") int type, @Query("praise_id") String praiseId);

    // 置顶动态
    @GET("/dynamic/dynamicAction/setDynamicSticky")
    Observable<BaseResponse> getSetDynamicSticky(@Query("dynamic_id") long dynamicId);

    // 获动态详情
    @GET("/dynamic/dynamicAction/dynamicDetail")
    Observable<BaseResponse<DynamicNewEntity>> getDynamicNewDetail(@Query("dynamic_id") long dynamicId, @Query("update_viewsnum") int updateViewsNum);

    /**
     * bubbleId is a boxed Long; a null value leaves bubbleid out of the URL.
     */
    @GET("/ucenter/dress/activeBubble")
    Observable<BaseResponse> activeBubble(@Query("bubbleid") Long bubbleId);

    //取消关注
    @GET("/ucenter/follow/cancleFollow")
    Observable<BaseResponse> getCancelFollow(@Query("followuid") String followUid);

    /**
     * manage_uid is a String and rid a primitive int, so rid is always sent even when it is zero.
     */
    @GET("/room/roomManage/cancleRoomManager")
    Observable<BaseResponse> cancleRoomManager(@Query("manage_uid") String manageUid, @Query("rid") int rid);

    /**
     * Posts the mobile with a validate value. sendBindingCode sends validate as a query value
     * instead.
     */
    @FormUrlEncoded
    @POST("/common/message/msgPassWordSend")
    Observable<BaseResponse> sendPasswordCode(@Field("mobile") String mobile, @Field("validate") String validate);

    /**
     * name and desc are query Strings and dropped when null; time is an int and always present.
     */
    @GET("/dynamic/video/getUploadToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getVideoUploadToken(@Query("name") String name, @Query("desc") String desc, @Query("time") int time);

    /**
     * gid, dstuid and count are all Strings placed in the URL query, so the caller formats count
     * as text.
     */
    @GET("/gift/sendGift/ybsend")
    Observable<BaseResponse> ybsend(@Query("gid") String gid, @Query("dstuid") String dstUid, @Query("count") String count);

    /**
     * Fixed-field form of updateUserInfo on the same path. Any of the four values passed as null
     * is left out of the body.
     */
    @FormUrlEncoded
    @POST("/ucenter/user/updateUserInfo")
    Observable<BaseResponse> updateBaseUserInfo(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birthday") String birthday,
            @Field("headimage") String headImage);

    /**
     * Five form fields. Unlike login, it carries no channel, subchannel or validate field.
     */
    @FormUrlEncoded
    @POST("/oAuth/regLogin/passlogin")
    Observable<BaseResponse<UserEntity>> passwordLogin(@Field("imei") String imei, @Field("mobile") String mobile, @Field("password") String password,
            @Field("cid") String cid, @Field("shuMeiDeviceId") String shuMeiDeviceId);

    /**
     * Map-driven form POST; each entry becomes a form field, and null keys or values make Retrofit
     * throw.
     */
    @FormUrlEncoded
    @POST("/ucenter/userconf/checkYoungPwd")
    Observable<BaseResponse> checkYoungPwd(@FieldMap HashMap<String, String> map);

    //未读消息
    @GET("/dynamic/notice/getNewNoticeCount")
    Observable<BaseResponse<UnreadLatestNoticeEntity>> getNewNoticeCount();

    //关注动态
    @GET("/dynamic/dynamicList/dynamicFollow")
    Observable<BaseResponse<List<DynamicEntity>>> getFollowDynamic(@Query("page") int page);

    /**
     * Sent as multipart even though it carries two numbers. Each int part body is produced by the
     * request body converter registered on the Retrofit instance.
     */
    @Multipart
    @POST("ucenter/userAlbum/likePhoto")
    Observable<BaseResponse> likePhoto(@Part("photo_id") int photoId, @Part("to_uid") int toUid);

    // 评论点赞列表
    @GET("dynamic/praise/praiseList")
    Observable<BaseResponse<List<PraiseListEntity>>> getPraiseList(@Query("type") int type, @Query("praise_id") int praiseId, @Query("page") int page);

    /**
     * page and limit are ints and always sent; user_f is a String.
     */
    @GET("/ucenter/userRelation/relationLists")
    Observable<BaseResponse<List<RelationInfoEntity>>> relationLists(@Query("page") int page, @Query("limit") int limit,
            @Query("user_f") String userF);

    //我的动态
    @GET("dynamic/dynamicList/getUserDynamicList")
    Observable<BaseResponse<List<DynamicNewEntity>>> getUserDynamicList(@Query("page") int page, @Query("uid") String uid);

    // 取消置顶动态
    @GET("/dynamic/dynamicAction/cancleDynamicSticky")
    Observable<BaseResponse> getCancleDynamicSticky(@Query("dynamic_id") long dynamicId);

    /**
     * carId is a boxed Long; passing null drops carid from the URL.
     */
    @GET("/ucenter/dress/activeCar")
    Observable<BaseResponse> activeCar(@Query("carid") Long carId);

    /**
     * Same followList request as getFocusList, parsed into FollowListBean instead.
     */
    @GET("/ucenter/follow/followList")
    Observable<BaseResponse<FollowListBean>> getFollowList(@Query("page") String page);

    //搜索话题
    @GET("/dynamic/topic/search")
    Observable<BaseResponse<List<TopicDetailEntity>>> getSearch(@Query("key") String key, @Query("page") int page);

    /**
     * Sends only the two new-password fields, with no old password or code.
     */
    @FormUrlEncoded
    @POST("/oAuth/userVerify/setPWD")
    Observable<BaseResponse> setPwd(@Field("pwd1") String pwd1, @Field("pwd2") String pwd2);

    /**
     * All three values are Strings posted as form fields under /ucenter/tpns.
     */
    @FormUrlEncoded
    @POST("/ucenter/tpns/bindAccount")
    Observable<BaseResponse> sendBindAccount(@Field("token") String token, @Field("account") String account, @Field("os") String os);

    // 添加评论
    @FormUrlEncoded
    @POST("/dynamic/comment/addComment")
    Observable<BaseResponse<AddCommentEntity>> getAddComment(@Field("type") String type, @Field("subid") String subId, @Field("touid") String toUid,
            @Field("content") String content);

    /**
     * Five String form fields; nulls are omitted. The reply parses into UserEntity like the other
     * login calls.
     */
    @FormUrlEncoded
    @POST("/oAuth/thirdLogin/index")
    Observable<BaseResponse<UserEntity>> thirdPartyLogin(@Field("openid") String openId, @Field("unionid") String unionId, @Field("source") String source,
            @Field("accesstoken") String accessToken, @Field("nickname") String nickname);

    /**
     * Map-driven form POST; the map's keys become the field names sent to the server.
     */
    @FormUrlEncoded
    @POST("/ucenter/user/chatUserNum")
    Observable<BaseResponse> getSendchatNumber(@FieldMap HashMap<String, String> map);

    /**
     * Relative room/ path with no arguments. The reply data is a list of RoomManagerEntity.
     */
    @GET("room/roomManage/getManagerList")
    Observable<BaseResponse<List<RoomManagerEntity>>> getManagerList();

    /**
     * Same dynamicIndex request as dynamicIndex, parsed into DynamicEntity rather than
     * DynamicNewEntity.
     */
    @GET("/dynamic/dynamicList/dynamicIndex")
    Observable<BaseResponse<List<DynamicEntity>>> getDynamicIndex(@Query("page") int page);

    /**
     * Three methods reach a setBlack path: this form POST with int uid and type, setBlackStatus as
     * a GET with query values, and setShielding as a form POST of Strings. Only the latter two
     * parse a typed reply.
     */
    @FormUrlEncoded
    @POST("ucenter/reportBlack/setBlack")
    Observable<BaseResponse> setBlack(@Field("uid") int uid, @Field("type") int type);

    //删除动态
    @FormUrlEncoded
    @POST("/dynamic/dynamicAction/delDynamic")
    Observable<BaseResponse> getDeleteDynamic(@Field("dynamic_id") long dynamicId);

    /**
     * Unlike the other code-sending calls, the reply is parsed into MessageCount.
     */
    @GET("/common/message/msgLoginSend")
    Observable<BaseResponse<MessageCount>> sendLoginCode(@Query("mobile") String mobile);

    //话题首页 删除上次新增
    @FormUrlEncoded
    @POST("/dynamic/topic/delUserNewAddList")
    Observable<BaseResponse> getDelUserNewAddList(@Field("topic_id") String topicId, @Field("is_all") int isAll);

    /**
     * Shares its mobile and code parameters with verifyBindingMobile, which posts to
     * /ucenter/mobileVerify and adds type.
     */
    @GET("/ucenter/user/bindingMobile")
    Observable<BaseResponse> bindingMobile(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * Same bindingMobile name as the /ucenter/user call but under /ucenter/mobileVerify, with an
     * extra type value.
     */
    @GET("/ucenter/mobileVerify/bindingMobile")
    Observable<BaseResponse> verifyBindingMobile(@Query("mobile") String mobile, @Query("code") String code, @Query("type") String type);

    /**
     * Four String form fields. log_url is sent as given, so any upload behind that address happens
     * before this call.
     */
    @FormUrlEncoded
    @POST("/app/deviceLog/uploadUserLog")
    Observable<BaseResponse> uploadUserLog(@Field("explain") String explain, @Field("happen_time") String happenTime, @Field("phone") String phone,
            @Field("log_url") String logUrl);

    //发布动态
    @FormUrlEncoded
    @POST("dynamic/dynamicAction/addDynamic")
    Observable<BaseResponse> getAddDynamic(@Field("content") String content, @Field("photo") String photo, @Field("video") String video,
            @Field("audio") String audio, @Field("position") String position);

    /**
     * Map-driven report; each entry becomes one form field, and a null key or value throws.
     */
    @FormUrlEncoded
    @POST("ucenter/reportBlack/reportUser")
    Observable<BaseResponse> reportUser(@FieldMap HashMap<String, String> map);

    /**
     * No arguments; the reply parses into DefaultTopicEntity.
     */
    @GET("/dynamic/topic/getDefaultTopic")
    Observable<BaseResponse<DefaultTopicEntity>> getDefaultTopic();

    //关注话题动态列表
    @GET("/dynamic/topicFollow/getFollowTopicList")
    Observable<BaseResponse<List<TopicDetailEntity>>> getFollowTopicList(@Query("page") int page);

    /**
     * Both type and status are primitive ints, so this call always sends both values.
     */
    @FormUrlEncoded
    @POST("/ucenter/userconf/updateCommon")
    Observable<BaseResponse> updateCommon(@Field("type") int type, @Field("status") int status);

    /**
     * uid is a long here, while most methods take it as a String. Retrofit writes either in
     * decimal.
     */
    @GET("/chara/userLabel/getUserLabelList")
    Observable<BaseResponse<List<UserLabelListEntity>>> getUserLabelList(@Query("uid") long uid);

    /**
     * Same request as getUserData, but the reply is mapped into UserEntity.
     */
    @GET("/ucenter/user/getUserInfo")
    Observable<BaseResponse<UserEntity>> getUserInfo(@Query("uid") String uid);

    //我的动态
    @GET("/dynamic/dynamicList/getUserDynamicList")
    Observable<BaseResponse<List<DynamicEntity>>> getMineDynamic(@Query("uid") String uid, @Query("page") int page);

    /**
     * Both values are Strings, so a null guard_uid drops that parameter from the query.
     */
    @GET("/gift/giftList/getGiftList")
    Observable<BaseResponse<GiftYPEntity>> getGiftList(@Query("position") String position, @Query("guard_uid") String guardUid);

    /**
     * mobile, os and validate all go into the URL query as Strings.
     */
    @GET("/common/message/msgBindingSend")
    Observable<BaseResponse> sendBindingCode(@Query("mobile") String mobile, @Query("os") String os, @Query("validate") String validate);

    //动态举报
    @FormUrlEncoded
    @POST("dynamic/dynamicAction/reportDynamic")
    Observable<BaseResponse> getReportDynamic(@FieldMap HashMap<String, String> map);

    //话题首页推荐列表
    @GET("/dynamic/topic/getRecommendTopicList")
    Observable<BaseResponse<List<TopicDetailEntity>>> getRecommendTopicList();

    //话题集合中推荐列表
    @GET("/dynamic/topic/getRecommendTopicPreviewList")
    Observable<BaseResponse<List<TopicDetailEntity>>> getTopicPreviewRecommend(@Query("page") int page);

    /**
     * amount is a long and always present, written in decimal.
     */
    @GET("/ucenter/currencyConversion/convertDiamond")
    Observable<BaseResponse> convertDiamond(@Query("amount") long amount);

    /**
     * Reply parsed into UserInfoEntity from the common model package.
     */
    @GET("/ucenter/user/getCenterInfo")
    Observable<BaseResponse<UserInfoEntity>> getCenterInfo(@Query("uid") String uid);

    /**
     * GET form of setBlack with query values, returning BlackStatusEntity.
     */
    @GET("/ucenter/reportBlack/setBlack")
    Observable<BaseResponse<BlackStatusEntity>> setBlackStatus(@Query("uid") String uid, @Query("type") int type);

    /**
     * Form POST of rid and pass. getIsLock reads the same lock's state by rid.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/verifyRoomLock")
    Observable<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String pass);

    /**
     * Three String form fields; the accesstoken is posted as given.
     */
    @FormUrlEncoded
    @POST("/ucenter/mobileVerify/bindingMobileThird")
    Observable<BaseResponse> bindingMobileThird(@Field("source") String source, @Field("accesstoken") String accessToken, @Field("type") String type);

    // 举报评论
    @FormUrlEncoded
    @POST("dynamic/comment/reportComment")
    Observable<BaseResponse> reportComment(@FieldMap HashMap<String, String> map);

    /**
     * No arguments. updateUserLabel later sends chosen ids back as one label_ids string.
     */
    @GET("/chara/userLabel/getNewLabelList")
    Observable<BaseResponse<List<NewLabelListBean>>> getNewLabelList();

    /**
     * page is an int and always sent.
     */
    @GET("/dynamic/access/getAccessUserList")
    Observable<BaseResponse<List<HomeViewerEntity>>> getAccessUserList(@Query("page") int page);

    /**
     * Reads the settings that modifyAutoResponseInfo writes, keyed by the same String type.
     */
    @GET("/ucenter/autoResponse/getAutoResponseInfo")
    Observable<BaseResponse<AutoGetDefaultResponseEntity>> getAutoResponseInfo(@Query("type") String type);

    /**
     * Reaches the same getUserDressType resource as getUserDressType, but with a slash-prefixed
     * path, an int type and elements parsed into UserResBean.ResBean.
     */
    @GET("/ucenter/dress/getUserDressType")
    Observable<BaseResponse<List<UserResBean.ResBean>>> getDressedType(@Query("uid") String uid, @Query("type") int type);

    /**
     * Relative path; mobile and type are query Strings.
     */
    @GET("ucenter/mobileVerify/getMobileStatus")
    Observable<BaseResponse> getMobileStatus(@Query("mobile") String mobile, @Query("type") String type);

    /**
     * Form POST counterpart of getMobileStatus keyed by source and accesstoken instead of mobile.
     */
    @FormUrlEncoded
    @POST("/ucenter/mobileVerify/getMobileStatusThird")
    Observable<BaseResponse> getMobileStatusThird(@Field("source") String source, @Field("accesstoken") String accessToken, @Field("type") String type);

    /**
     * Map-driven form POST, so field names come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("room/roomLive/reportRoom")
    Observable<BaseResponse> reportRoom(@FieldMap HashMap<String, String> map);

    @GET("/common/appInfo/getNetEaseCodeStatus")
    Observable<BaseResponse<EaseCodeEntity>> getNetEaseCodeStatus();

    /**
     * Shorter form of getUploadUserSoundToken that sends no is_sync value at all.
     */
    @GET("/chara/userSound/getUploadUserSoundToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getUserSoundUploadToken(@Query("type") int type);

    //文件下载
    @GET
    @Streaming//定义流文件声明，用于在下载大文件的时候
    Observable<ResponseBody> getDownLoadFile(@Url String url);

    /**
     * frame_level is a primitive int and always sent.
     */
    @GET("/ucenter/userRelation/setAvatarFrame")
    Observable<BaseResponse> setAvatarFrame(@Query("user_s") String userS, @Query("frame_level") int frameLevel);

    /**
     * buyFrame and buyCar share this dstuid-plus-id shape, each with its own id parameter name.
     */
    @GET("/gift/dressupShop/buyBadge")
    Observable<BaseResponse> buyBadge(@Query("dstuid") String dstUid, @Query("badgeid") String badgeId);

    /**
     * Three badge slots are separate query values; a null slot is omitted from the URL.
     */
    @GET("/ucenter/dress/activeBadge")
    Observable<BaseResponse> activeBadge(@Query("badge1") String badge1, @Query("badge2") String badge2, @Query("badge3") String badge3);

    /**
     * Every map entry becomes one query parameter; a null key or value makes Retrofit throw.
     */
    @GET("/gift/dressupShop/getDressStockList")
    Observable<BaseResponse<DressStockListEntity>> getDressStockList(@QueryMap HashMap<String, String> map);

    /**
     * Unpaged form of getUserBlackListPage, on the same path without page.
     */
    @GET("/ucenter/reportBlack/getUserBlackList")
    Observable<BaseResponse<List<BlackLisEntity>>> getUserBlackList();

    /**
     * type is a primitive int and always sent. getRecommond has the same shape.
     */
    @GET("/gift/dressupShop/getNew")
    Observable<BaseResponse<List<DressBean>>> getNew(@Query("type") int type);

    /**
     * Carries the url_name: pay header. The reply reuses the BalanceData model of getBalance.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/checkOrder")
    Observable<BaseResponse<BalanceData>> getCheckOrder(@Field("orderid") String orderId);

    /**
     * beckoning plus a dynamic_id int, which is always sent.
     */
    @GET("ucenter/chat/beckoning")
    Observable<BaseResponse> beckoningDynamic(@Query("uid_list") String uidList, @Query("dynamic_id") int dynamicId);

    /**
     * Same dstuid-plus-id shape as buyBadge, with frameid.
     */
    @GET("/gift/dressupShop/buyFrame")
    Observable<BaseResponse> buyFrame(@Query("dstuid") String dstUid, @Query("frameid") String frameId);

    /**
     * Three String form fields under room/fansGroup.
     */
    @FormUrlEncoded
    @POST("room/fansGroup/wearFansBrand")
    Observable<BaseResponse> wearFansBrand(@Field("rid") String rid, @Field("to_uid") String toUid, @Field("type") String type);

    /**
     * Query map as in getDressStockList; all parameters come from the caller's map.
     */
    @GET("/gift/dressupShop/getPropInfo")
    Observable<BaseResponse<GetPropInfoEntity>> getPropInfo(@QueryMap HashMap<String, String> map);

    /**
     * No arguments; the reply data is parsed into StoreTip.
     */
    @GET("/gift/dressupShop/index")
    Observable<BaseResponse<StoreTip>> getStoreTips();

    /**
     * Same shape as getNew with a primitive int type.
     */
    @GET("/gift/dressupShop/getRecommond")
    Observable<BaseResponse<List<DressBean>>> getRecommond(@Query("type") int type);

    /**
     * The order parameter is named order_id here but orderid in getCheckOrder and payFail, so the
     * names cannot be swapped between these calls.
     */
    @GET("mobile/pay/rechargeLuckAward")
    @Headers("url_name:pay")
    Observable<BaseResponse> getRechargeLuckAward(@Query("order_id") String orderId);

    // 评论列表
    @GET("dynamic/comment/getDynamicCommentList")
    Observable<BaseResponse<List<DynamicCommentListEntity>>> getCommentList(@Query("id") String id, @Query("page") int page);

    /**
     * Same shape as buyBadge and buyFrame, with carid.
     */
    @GET("/gift/dressupShop/buyCar")
    Observable<BaseResponse> buyCar(@Query("dstuid") String dstUid, @Query("carid") String carId);

    /**
     * Map-driven query whose typed reply is BuyPropEntity.
     */
    @GET("/gift/dressupShop/buyProp")
    Observable<BaseResponse<BuyPropEntity>> buyProp(@QueryMap HashMap<String, String> map);

    /**
     * No arguments; the reply is parsed into MineDressedBean.
     */
    @GET("/ucenter/dress/getUserDress")
    Observable<BaseResponse<MineDressedBean>> getUserDress();

    /**
     * One of three mutualFollowList methods: this one takes an int page, getFriendsList sends no
     * page, and getMutualFollowBeanList takes a String page. Each uses a different model.
     */
    @GET("/ucenter/follow/mutualFollowList")
    Observable<BaseResponse<MutualFollowEntity>> getMutualFollowList(@Query("page") int page);

    /**
     * orderid goes into the query string as given.
     */
    @GET("/ucenter/userNoble/payFail")
    Observable<BaseResponse> payFail(@Query("orderid") String orderId);

    /**
     * Form POST of mobile and icode under /oAuth/regLogin, the same prefix as login and loginOut.
     */
    @FormUrlEncoded
    @POST("/oAuth/regLogin/cancellation")
    Observable<BaseResponse> getOutAccount(@Field("mobile") String mobile, @Field("icode") int icode);

    /**
     * The reply data is parsed as a list of CustomerServiceEntity, the same model
     * getCustomerService returns.
     */
    @FormUrlEncoded
    @POST("/ucenter/reportBlack/userFeedBack")
    Observable<BaseResponse<List<CustomerServiceEntity>>> userFeedBack(@Field("user_qq") String userQq, @Field("back_content") String backContent);

    // 获取用户贵族信息
    @GET("/ucenter/userNoble/getUserNobleList")
    Observable<BaseResponse<UserNobleInfoEntity>> getUserNobleList();

    /**
     * type is a primitive int and always sent.
     */
    @GET("/ucenter/dress/index")
    Observable<BaseResponse<MineDressCategory>> getMineDressCategory(@Query("type") int type);

    /**
     * Read counterpart of verifyRoomLock, keyed by the same rid form field.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/getIsLock")
    Observable<BaseResponse<LockStatusEntity>> getIsLock(@Field("rid") String rid);

    /**
     * label_id is a primitive int and always sent, so this method cannot omit the label filter.
     */
    @GET("ucenter/dress/getUserGiftWallNew")
    Observable<BaseResponse<UserGiftWallNewEntity>> getUserGiftWallNew(@Query("uid") String uid, @Query("label_id") int labelId);

    /**
     * Both user_s and user_f are Strings; a null one is dropped from the query.
     */
    @GET("/ucenter/userRelation/relationWith")
    Observable<BaseResponse<RelationInfoEntity>> relationWith(@Query("user_s") String userS, @Query("user_f") String userF);

    /**
     * No arguments; the reply is a list of CustomerServiceEntity.
     */
    @GET("/common/appConf/getCustomerService")
    Observable<BaseResponse<List<CustomerServiceEntity>>> getCustomerService();

    /**
     * Keyed by the same nid int as getScoreProtect and getActiveNoble.
     */
    @GET("/ucenter/userNoble/noblePrice")
    Observable<BaseResponse<NobleBuyDialogEntity>> getNoblePrice(@Query("nid") int nid);

    //关注话题
    @GET("/dynamic/topicFollow/sendFollowTopic")
    Observable<BaseResponse> sendFollowTopic(@Query("topic_id") String topicId);

    /**
     * page is a primitive int posted as a form field here, not a query value.
     */
    @FormUrlEncoded
    @POST("room/fansGroup/getFansGroupList")
    Observable<BaseResponse<HostFansEntity>> getFansGroupList(@Field("to_uid") String toUid, @Field("page") int page);

    /**
     * POST form of setBlack with String values, returning ShieldingDataEntity.
     */
    @FormUrlEncoded
    @POST("/ucenter/reportBlack/setBlack")
    Observable<BaseResponse<ShieldingDataEntity>> setShielding(@Field("uid") String uid, @Field("type") String type);

    /**
     * Relative common/ path with no arguments.
     */
    @GET("common/appConf/getOfficialData")
    Observable<BaseResponse<CustomerServiceEntity>> getOfficialData();

    /**
     * int form of delPhoto, so photo_id is always present.
     */
    @GET("/ucenter/userAlbum/delPhoto")
    Observable<BaseResponse> delPhotoById(@Query("photo_id") int photoId);

    //取消关注话题
    @GET("/dynamic/topicFollow/cancleFollowTopic")
    Observable<BaseResponse> cancleFollowTopic(@Query("topic_id") String topicId);

    /**
     * type is a String here, unlike getDressedType's int, and the elements parse into
     * UserDressType.
     */
    @GET("ucenter/dress/getUserDressType")
    Observable<BaseResponse<List<UserDressType>>> getUserDressType(@Query("uid") String uid, @Query("type") String type);

    /**
     * No arguments; the reply is a list of MyRoomEntity.
     */
    @GET("/ucenter/userRoom/getMyRoom")
    Observable<BaseResponse<List<MyRoomEntity>>> getMyRoom();

    /**
     * Multipart with a single int part, converted the same way as likePhoto's parts.
     */
    @Multipart
    @POST("ucenter/user/likeHeadimg")
    Observable<BaseResponse> likeHeadimg(@Part("to_uid") int toUid);

    //话题详情页获取话题信息
    @GET("/dynamic/topic/getTopicInfo")
    Observable<BaseResponse<TopicDetailEntity>> getTopicInfo(@Query("topic_id") String topicId);

    /**
     * getNeedMoney declares exactly the same request and model, so a change to this endpoint must
     * be made in both.
     */
    @GET("ucenter/guard/needMoney")
    Observable<BaseResponse<NeedMoneyEntity>> needMoney(@Query("passive_uid") String passiveUid, @Query("operate_type") String operateType);

    /**
     * No arguments; the reply is a list of ActivityCenterEntity.
     */
    @GET("/activity/activityList/getActList")
    Observable<BaseResponse<List<ActivityCenterEntity>>> getActList();

    // 获取首页
    @GET("/dynamic/dynamicList/dynamicIndex")
    Observable<BaseResponse<List<DynamicNewEntity>>> dynamicIndex(@Query("page") int page);

    //动态发布页话题列表
    @FormUrlEncoded
    @POST("/dynamic/topic/getUserNewAddList")
    Observable<BaseResponse<List<TopicDetailEntity>>> getDynamicTopicList(@Field("topic_id") String topicId);

    /**
     * Uses the same operate_type and passive_uid names as needMoney, in reverse order; only the
     * names matter.
     */
    @GET("ucenter/guard/relieveGuard")
    Observable<BaseResponse> relieveGuard(@Query("operate_type") String operateType, @Query("passive_uid") String passiveUid);

    /**
     * 获取用户语音聊天开场白
     * **/
    @GET("/ucenter/user/getPrologue")
    Observable<BaseResponse<PrologueBean>> getPrologue();

    // 获取首页
    @GET("/dynamic/dynamicList/getRecommendDynamicList")
    Observable<BaseResponse<List<DynamicNewEntity>>> getIndexDynamicList(@Query("page") int page);

    /**
     * suffix is the only argument, sent as a query String.
     */
    @GET("/dynamic/photo/getUploadToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getPhotoUploadToken(@Query("suffix") String suffix);

    /**
     * Both idNo and name travel in the URL query string.
     */
    @GET("ucenter/auth/getFaceId")
    Observable<BaseResponse<VerifiedEntity>> getVerifiedInfo(@Query("idNo") String idNo, @Query("name") String name);

    /**
     * No arguments; the reply is parsed into TaskDataEntity.
     */
    @GET("/task/taskCenter/getTaskList")
    Observable<BaseResponse<TaskDataEntity>> getTaskList();

    // 获取关注
    @GET("/dynamic/dynamicList/dynamicFollow")
    Observable<BaseResponse<List<DynamicNewEntity>>> dynamicFollow(@Query("page") int page);

    /**
     * Same uid query shape as the profile lookups, with no typed reply.
     */
    @GET("/dynamic/access/accessUser")
    Observable<BaseResponse> accessUser(@Query("uid") String uid);

    /**
     * Both page and os are Strings. getFansFollowList reads the same path without os.
     */
    @GET("/ucenter/follow/fansList")
    Observable<BaseResponse<FansListDataEntity>> getFansList(@Query("page") String page, @Query("os") String os);

    /**
     * No paging parameter; the reply is parsed into CollectListEntity.
     */
    @GET("/ucenter/collect/collectList")
    Observable<BaseResponse<CollectListEntity>> getCollectSelectList();

    /**
     * Paged form of getUserBlackList.
     */
    @GET("/ucenter/reportBlack/getUserBlackList")
    Observable<BaseResponse<List<BlackLisEntity>>> getUserBlackListPage(@Query("page") int page);

    /*
     * 更新用户标签
     */
    @GET("/chara/userLabel/updateUserLabel")
    Observable<BaseResponse> updateUserLabel(@Query("label_ids") String labelIds);

    /**
     * Two String form fields under /ucenter/messagePackage.
     */
    @FormUrlEncoded
    @POST("/ucenter/messagePackage/updateUserPackageShowStatus")
    Observable<BaseResponse> updateUserPackageShowStatus(@Field("uid") String uid, @Field("goods_id") String goodsId);

    /**
     * Same model as getRelationPrivilege, from a different path and without user_s.
     */
    @GET("/ucenter/userRelation/privilegeType")
    Observable<BaseResponse<List<RelationPrivilegeEntity>>> getPrivilegeType();

    /**
     * Relative chara/ path with a primitive int type.
     */
    @GET("chara/userVideo/getUploadUserVideoToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getUploadUserVideoToken(@Query("type") int type);

    /**
     * Slash-prefixed counterpart of getUserSoundInfo, parsed into UserInfoVoiceEntity.
     */
    @GET("/chara/userSound/getUserSound")
    Observable<BaseResponse<UserInfoVoiceEntity>> getUserSound(@Query("uid") String uid);

    /**
     * channel and os go into the query string as Strings.
     */
    @GET("/common/appInfo/appVersion")
    Observable<BaseResponse<AppInfoEntity>> appVersion(@Query("channel") String channel, @Query("os") String os);

    /**
     * Relative path with no arguments; the reply is a list of JobListEntity.
     */
    @GET("ucenter/user/getOccupationList")
    Observable<BaseResponse<List<JobListEntity>>> getJobList();

    /**
     * sex is sent as a String query value.
     */
    @GET("/ucenter/user/randomUsernameAndHead")
    Observable<BaseResponse<RandomNameHeadEntity>> getRandomNameHead(@Query("sex") String sex);

    /**
     * Duplicate of needMoney.
     */
    @GET("ucenter/guard/needMoney")
    Observable<BaseResponse<NeedMoneyEntity>> getNeedMoney(@Query("passive_uid") String passiveUid, @Query("operate_type") String operateType);

    /**
     * The mutualFollowList variant with no page parameter.
     */
    @GET("/ucenter/follow/mutualFollowList")
    Observable<BaseResponse<FriendsListEntity>> getFriendsList();

    /**
     * Takes the token as a query value.
     */
    @GET("/ucenter/dress/getUserNewDress")
    Observable<BaseResponse<NewDressBean>> getUserNewDress(@Query("token") String token);

    /**
     * to_uid and type are query Strings.
     */
    @GET("/ucenter/chat/chatcheck")
    Observable<BaseResponse> chatcheck(@Query("to_uid") String toUid, @Query("type") String type);

    /**
     * No arguments; the reply is parsed into ChatPriceListEntity.
     */
    @GET("/ucenter/user/chatPriceList")
    Observable<BaseResponse<ChatPriceListEntity>> getChatPriceList();

    /**
     * Same fansList path as getFansList without os, parsed into FollowListBean.
     */
    @GET("/ucenter/follow/fansList")
    Observable<BaseResponse<FollowListBean>> getFansFollowList(@Query("page") String page);

    /**
     * Two String form fields under /room/fansGroup.
     */
    @FormUrlEncoded
    @POST("/room/fansGroup/outFansGroup")
    Observable<BaseResponse> outFansGroup(@Field("rid") String rid, @Field("to_uid") String toUid);

    /**
     * Reads the youngsterIndex state that setYoungstersOn changes.
     */
    @GET("/ucenter/userconf/youngsterIndex")
    Observable<BaseResponse<YoungSterIndexEntity>> getTeenagersPatternStatus();

    /**
     * mutualFollowList with a String page, parsed into FollowListBean.
     */
    @GET("/ucenter/follow/mutualFollowList")
    Observable<BaseResponse<FollowListBean>> getMutualFollowBeanList(@Query("page") String page);

    // 获取当前用户充值档位列表
    @GET("/ucenter/user/rechargeList")
    Observable<BaseResponse<UserRechargeEntity>> getSingleSetMealList();

    /**
     * Posts to /task/taskCenter/bindCode, not the ucenter/userInvitation path used by getBindCode.
     */
    @GET("/task/taskCenter/bindCode")
    Observable<BaseResponse> bindCode(@Query("code") String code);

    /**
     * Relative ucenter/ path; the reply is parsed into UserWalletEntity.
     */
    @GET("ucenter/asset/wallet")
    Observable<BaseResponse<UserWalletEntity>> getWallet();

    /**
     * Same getUserPhoto request as getUserPhoto, mapped into AlbumBean.
     */
    @GET("/ucenter/userAlbum/getUserPhoto")
    Observable<BaseResponse<List<AlbumBean>>> getAlbumList(@Query("uid") String uid);
}
