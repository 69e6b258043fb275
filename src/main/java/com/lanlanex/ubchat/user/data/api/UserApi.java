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
import com.lanlanex.ubchat.user.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.user.data.model.UserResBean;
import com.lanlanex.ubchat.user.data.model.UserStockGiftEntity;
import com.lanlanex.ubchat.user.data.model.UserWalletEntity;
import com.lanlanex.ubchat.user.data.model.VerifiedEntity;
import com.lanlanex.ubchat.user.data.model.YbTaskListEntity;
import com.lanlanex.ubchat.user.data.model.YoungSterIndexEntity;
import com.lanlanex.ubchat.user.ui.fragment.detail_data.UserDetailsGiftWallEntity;

import io.reactivex.j;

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

    @GET("/ucenter/guard/myGuards")
    j<BaseResponse<MyGuardsBean>> getMyGuards();

    @GET("/ucenter/dress/getDressIntro")
    j<BaseResponse<UserDressInfo>> getDressIntroList(@Query("uid") String uid);

    @GET("/ucenter/guard/guardMeList")
    j<BaseResponse<GuardsMeBean>> getGuardsMeList();

    /**
     * 设置用户语音聊天开场白
     * **/
    @FormUrlEncoded
    @POST("/ucenter/user/setPrologue")
    j<BaseResponse> setPrologue(@Field("prologue") String prologue);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * Paths starting with "/" replace that path and keep only the host. Both styles are mixed in
     * this interface.
     */
    @GET("chara/userVideo/deleteUserVideo")
    j<BaseResponse> deleteUserVideo();

    @GET("/ucenter/userRelation/getRelationTask")
    j<BaseResponse<RelationTaskInfoEntity>> getRelationTask(@Query("user_s") String userS);

    @GET("/ucenter/userconf/commonConfs")
    j<BaseResponse<NoDisturbSettingEntity>> getCommonConfs();

    @GET("/ucenter/userRelation/relationPrivilege")
    j<BaseResponse<List<RelationPrivilegeEntity>>> getRelationPrivilege(@Query("user_s") String userS);

    @GET("gift/giftWall/getAllLabel")
    j<BaseResponse<List<GiftAllLabelEntity>>> getAllLabel();

    @GET("/ucenter/userRelation/relationType")
    j<BaseResponse<List<IntimateTypeEntity>>> getRelationTypeList(@Query("user_s") String userS);

    @GET("room/fansGroup/getUserFansGroupList")
    j<BaseResponse<List<UserFansGroupEntity>>> getUserFansGroupList();

    @GET("/ucenter/userRelation/unBindRelation")
    j<BaseResponse> unBindRelation(@Query("user_s") String userS);

    @GET("/gift/giftList/getUserSotckGift")
    j<BaseResponse<List<UserStockGiftEntity>>> getUserStockGift();

    @GET("/ucenter/userRelation/getAvatarType")
    j<BaseResponse<List<FrameMedalEntity>>> getAvatarType(@Query("user_s") String userS);

    @GET("/ucenter/user/getUserStatus")
    j<BaseResponse<EnterRoomEntity>> getUserStatus(@Query("uid") String uid);

    /**
     * This shares its endpoint with getUserInfo but parses the response into UserInfoDataEntity
     * instead of UserEntity.
     */
    @GET("/ucenter/user/getUserInfo")
    j<BaseResponse<UserInfoDataEntity>> getUserData(@Query("uid") String uid);

    /**
     * photo_id is a String here and an int in delPhotoById. Both send the same query parameter.
     */
    @GET("/ucenter/userAlbum/delPhoto")
    j<BaseResponse> delPhoto(@Query("photo_id") String photoId);

    /**
     * addFollow, getAddFollow and addFollowUser call the same follow endpoint but parse the
     * response into different types. A change to the server's response shape can break each of
     * them differently.
     */
    @GET("/ucenter/follow/addFollow")
    j<BaseResponse<FollowDataEntity>> addFollow(@Query("followuid") String followUid);

    /**
     * cancleFollow, getCancelFollow and cancelFollowUser share one endpoint in the same way. Their
     * response types differ, so each caller depends on a different part of the payload.
     */
    @GET("/ucenter/follow/cancleFollow")
    j<BaseResponse<FollowDataEntity>> cancleFollow(@Query("followuid") String followUid);

    /**
     * ids is a single form field, so the photo order is encoded in the string the caller builds.
     */
    @FormUrlEncoded
    @POST("/ucenter/userAlbum/resortPhoto")
    j<BaseResponse> resortPhoto(@Field("ids") String ids);

    /**
     * This uses the same endpoint as getAlbumList with a different element type.
     */
    @GET("/ucenter/userAlbum/getUserPhoto")
    j<BaseResponse<List<UserPhotoEntity>>> getUserPhoto(@Query("uid") String uid);

    @GET("chara/userSound/getUserSound")
    j<BaseResponse<UserDataVoiceEntity>> getUserSoundInfo(@Query("uid") String uid);

    @GET("ucenter/guard/guardInfo")
    j<BaseResponse<GuardInfoEntity>> getGuardInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("ucenter/auth/syncRealnameAuth")
    j<BaseResponse> realnameAuth(@Field("userImageString") String userImageString);

    /**
     * The path begins with a space, unlike the other addFollow mapping, so it does not resolve the
     * same way as "/ucenter/follow/addFollow". Keep the two mappings distinct unless both are
     * checked against the server.
     */
    @GET(" ucenter/follow/addFollow")
    j<BaseResponse> addFollowUser(@Query("followuid") String followUid);

    /**
     * This path also begins with a space, unlike cancleFollow. Changing it alters which URL the
     * request hits.
     */
    @GET(" ucenter/follow/cancleFollow")
    j<BaseResponse> cancelFollowUser(@Query("followuid") String followUid);

    /**
     * Page numbers are Strings in the follow and fans lists but ints elsewhere. A null page omits
     * the parameter.
     */
    @GET("/ucenter/follow/followList")
    j<BaseResponse<FocusListEntity>> getFocusList(@Query("page") String page);

    @GET("/ucenter/follow/intimacyList")
    j<BaseResponse<CloseListEntity>> getIntimacyList(@Query("page") String page);

    @FormUrlEncoded
    @POST("/ucenter/follow/removeIntimacy")
    j<BaseResponse> removeIntimacy(@Field("remove_uid") String removeUid);

    @FormUrlEncoded
    @POST("/ucenter/messagePackage/getUserPackageList")
    j<BaseResponse<List<UserMealBean>>> getUserPackageList(@Field("uid") String uid);

    @GET("ucenter/chat/beckoning")
    j<BaseResponse> beckoning(@Query("uid_list") String uidList);

    @GET("ucenter/userInvitation/bindCode")
    j<BaseResponse> getBindCode(@Query("code") String code);

    /**
     * The "url_name:h5" header is attached to this request. The token is sent in the query string,
     * not in a header.
     */
    @GET("mobileapp/taskCenter/ybTaskList")
    @Headers("url_name:h5")
    j<BaseResponse<YbTaskListEntity>> getYbTask(@Query("token") String token);

    @GET("/oAuth/regLogin/loginOut")
    j<BaseResponse> loginOut();

    @GET("/ucenter/userNoble/scoreProtect")
    j<BaseResponse<ScoreProtectEntity>> getScoreProtect(@Query("nid") int nid);

    /**
     * The upload-token calls return a list of tokens, so callers must handle an empty list.
     */
    @GET("/chara/userSound/getUploadUserSoundToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getUploadUserSoundToken(@Query("type") int type, @Query("is_sync") int isSync);

    @GET("/gift/dressupShop/getAllList")
    j<BaseResponse<DressCategory>> getAllList(@Query("type") int type, @Query("page") int page, @Query("pagesize") int pageSize);

    @GET("/gift/dressupShop/getStockList")
    j<BaseResponse<DressCategory>> getStockList(@Query("type") int type, @Query("category") int category, @Query("page") int page,
            @Query("pagesize") int pageSize);

    /**
     * All int query values are always sent, including 0. Only userId can be omitted, by passing
     * null.
     */
    @GET("/ucenter/userNoble/activeNoble")
    j<BaseResponse<OrderData>> getActiveNoble(@Query("nid") int nid, @Query("deduce") int deduce, @Query("money") int money,
            @Query("type") int type, @Query("day") int day, @Query("os") int os, @Query("useScore") int useScore,
            @Query("userid") String userId);

    // 添加评论
    @FormUrlEncoded
    @POST("/dynamic/comment/addComment")
    j<BaseResponse> addComment(@Field("type") int type, @Field("subid") int subId, @Field("touid") Integer toUid, @Field("os") int os,
            @Field("content") String content);

    /**
     * The "url_name:pay" header is sent with the request, together with the path. createOrder,
     * createConvertOrder and createSubtypeOrder all hit the same path and differ only in the extra
     * fields they post.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/createOrder")
    j<BaseResponse<OrderData>> createOrder(@Field("amount") int amount, @Field("type") int type, @Field("third_type") String thirdType);

    /**
     * "tigger_type" is spelled exactly as the form field name the request sends. Correcting the
     * spelling changes the request.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/createOrder")
    j<BaseResponse<OrderData>> createConvertOrder(@Field("amount") int amount, @Field("type") int type, @Field("convert_uid") String convertUid,
            @Field("tigger_type") int triggerType);

    @GET("/dynamic/comment/getDynamicCommentList")
    j<BaseResponse<List<DynamicCommEntity>>> getDynamicCommentList(@Query("page") int page, @Query("id") long id);

    //删除评论
    @GET("/dynamic/comment/delComment")
    j<BaseResponse> getDeleteComment(@Query("type") int type, @Query("id") String id);

    @GET("dynamic/praise/addPraise")
    j<BaseResponse> addPraise(@Query("type") int type, @Query("praise_id") String praiseId, @Query("source_type") int sourceType);

    /**
     * 获取动态详情
     */
    @GET("/dynamic/dynamicAction/dynamicDetail")
    j<BaseResponse<DynamicEntity>> getDynamicProfile(@Query("dynamic_id") long dynamicId);

    /**
     * praise_id is a long here but a String in cancelPraise. The V2 pair parses a
     * DynamicPraiseEntity from the response.
     */
    @GET("/dynamic/praise/cancelPraise")
    j<BaseResponse<DynamicPraiseEntity>> getCancelPraiseV2(@Query("praise_id") long praiseId, @Query("type") int type);

    @GET("/dynamic/praise/addPraise")
    j<BaseResponse<DynamicPraiseEntity>> getAddPraiseV2(@Query("praise_id") long praiseId, @Query("type") int type,
            @Query("source_type") int sourceType);

    /**
     * A null frameId leaves "frameid" out of the query. The call is still made without it.
     */
    @GET("/ucenter/dress/activeFrame")
    j<BaseResponse> activeFrame(@Query("frameid") Long frameId);

    //关注
    @GET("/ucenter/follow/addFollow")
    j<BaseResponse<FollowState>> getAddFollow(@Query("followuid") String followUid);

    @GET("/common/uploadImage/getImageUploadToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getImageUploadToken(@Query("suffix") String suffix, @Query("type") int type);

    @GET("/ucenter/userRelation/applyRelation")
    j<BaseResponse> applyRelation(@Query("user_s") String userS, @Query("r_type") int relationType, @Query("is_change") int isChange);

    @GET("/ucenter/autoResponse/getAutoResponseUploadToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getAutoResponseUploadToken(@Query("suffix") String suffix, @Query("type") String type);

    @GET("/dynamic/photo/uploadAlbumToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getAlbumUploadToken(@Query("suffix") String suffix, @Query("token") String token,
            @Query("type") int type);

    /**
     * pwd1 and pwd2 are both sent, so comparing them is left to the caller or the server.
     */
    @FormUrlEncoded
    @POST("/oAuth/userVerify/changePWD")
    j<BaseResponse> changePWD(@Field("oldpassword") String oldPassword, @Field("pwd1") String pwd1, @Field("pwd2") String pwd2);

    @GET("/dynamic/topic/getTopicDynamicList")
    j<BaseResponse<List<DynamicEntity>>> getTopicDynamicList(@Query("topic_id") String topicId, @Query("filter_type") String filterType,
            @Query("filter_id") String filterId, @Query("page") int page);

    @FormUrlEncoded
    @POST("/oAuth/userVerify/resetPWD")
    j<BaseResponse> resetPWD(@Field("mobile") String mobile, @Field("code") String code, @Field("pwd1") String pwd1,
            @Field("pwd2") String pwd2);

    @FormUrlEncoded
    @POST("/oAuth/userVerify/changePassword")
    j<BaseResponse> changePassword(@Field("mobile") String mobile, @Field("code") String code, @Field("oldpassword") String oldPassword,
            @Field("pwd1") String pwd1, @Field("pwd2") String pwd2);

    @FormUrlEncoded
    @POST("/ucenter/autoResponse/modifyAutoResponseInfo")
    j<BaseResponse> modifyAutoResponseInfo(@Field("type") String type, @Field("response_text") String responseText, @Field("response_image") String responseImage,
            @Field("response_third") String responseThird, @Field("status") String status, @Field("is_deltext") String isDelText,
            @Field("is_delimage") String isDelImage);

    /**
     * Any device identifier passed as null is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/oAuth/regLogin/login")
    j<BaseResponse<UserEntity>> login(@Field("mobile") String mobile, @Field("icode") String icode, @Field("cid") String cid,
            @Field("shuMeiDeviceId") String shuMeiDeviceId, @Field("android_id") String androidId, @Field("oaid") String oaid,
            @Field("mac") String mac, @Field("imei") String imei, @Field("mid") String mid, @Field("validate") String validate,
            @Field("channel") String channel, @Field("subchannel") String subChannel);

    /**
     * img_path goes in the query string while the files go as multipart parts. Each map key
     * becomes a part name.
     */
    @Multipart
    @POST("/common/uploadImage/uploadPhoto")
    j<BaseResponse<List<UploadFileEntity>>> uploadFile(@Query("img_path") String imgPath, @PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("/ucenter/userconf/openOrCloseYoungsters")
    j<BaseResponse> setYoungstersOn(@FieldMap HashMap<String, String> map);

    /**
     * The values are converted with toString before being form-encoded. Null values are rejected,
     * not skipped.
     */
    @FormUrlEncoded
    @POST("/ucenter/user/updateUserInfo")
    j<BaseResponse> updateUserInfo(@FieldMap Map<String, Object> map);

    @Multipart
    @POST("ucenter/auth/realPersonAuth")
    j<BaseResponse<List<RealPersonAuthEntity>>> getRealPersonAuth(@Part MultipartBody.Part part);

    @GET("chara/userVideo/getUserVideo")
    j<BaseResponse<SignVideoEntity>> getUserVideo(@Query("uid") String uid);

    @GET("/ucenter/dress/getUserGiftWall")
    j<BaseResponse<GiftWallEntity>> getUserGiftWall(@Query("uid") String uid);

    @GET("/common/message/logoutSend")
    j<BaseResponse> sendLogoutCode(@Query("mobile") String mobile);

    /**
     * This shares a path with getCommonConfs. Adding "other_uid" asks for another user's settings,
     * and leaving it null omits the parameter.
     */
    @GET("/ucenter/userconf/commonConfs")
    j<BaseResponse<NoDisturbSettingEntity>> getOtherCommonConfs(@Query("other_uid") String otherUid);

    @GET("ucenter/dress/getUserGift")
    j<BaseResponse<List<UserDetailsGiftWallEntity>>> getUserGift(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("room/fansGroup/saveFansGroupTitle")
    j<BaseResponse> saveFansGroupTitle(@Field("title") String title);

    @GET("/app/deviceLog/getUserLogToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getUserLogToken(@Query("suffix") String suffix);

    @GET("ucenter/user/getBalance")
    j<BaseResponse<BalanceData>> getBalance();

    @GET("/ucenter/userNoble/setStealth")
    j<BaseResponse> setStealth(@Query("is_stealth") int isStealth);

    @GET("/ucenter/userPackage/getMyPackage")
    j<BaseResponse<List<MyPackageBean>>> getMyPackage(@Query("cid") int cid, @Query("page") int page);

    @GET("/gift/dressupShop/getAvailableList")
    j<BaseResponse<DressCategory>> getAvailableList(@Query("type") int type, @Query("page") int page, @Query("pagesize") int pageSize);

    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/createOrder")
    j<BaseResponse<OrderData>> createSubtypeOrder(@Field("amount") int amount, @Field("type") int type, @Field("subtype") String subtype);

    @GET("dynamic/praise/cancelPraise")
    j<BaseResponse> cancelPraise(@Query("type") int type, @Query("praise_id") String praiseId);

    // 置顶动态
    @GET("/dynamic/dynamicAction/setDynamicSticky")
    j<BaseResponse> getSetDynamicSticky(@Query("dynamic_id") long dynamicId);

    // 获动态详情
    @GET("/dynamic/dynamicAction/dynamicDetail")
    j<BaseResponse<DynamicNewEntity>> getDynamicNewDetail(@Query("dynamic_id") long dynamicId, @Query("update_viewsnum") int updateViewsNum);

    /**
     * A null bubbleId omits "bubbleid" from the query rather than sending an empty value.
     */
    @GET("/ucenter/dress/activeBubble")
    j<BaseResponse> activeBubble(@Query("bubbleid") Long bubbleId);

    //取消关注
    @GET("/ucenter/follow/cancleFollow")
    j<BaseResponse> getCancelFollow(@Query("followuid") String followUid);

    @GET("/room/roomManage/cancleRoomManager")
    j<BaseResponse> cancleRoomManager(@Query("manage_uid") String manageUid, @Query("rid") int rid);

    @FormUrlEncoded
    @POST("/common/message/msgPassWordSend")
    j<BaseResponse> sendPasswordCode(@Field("mobile") String mobile, @Field("validate") String validate);

    /**
     * time is an int and is always sent.
     */
    @GET("/dynamic/video/getUploadToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getVideoUploadToken(@Query("name") String name, @Query("desc") String desc, @Query("time") int time);

    @GET("/gift/sendGift/ybsend")
    j<BaseResponse> ybsend(@Query("gid") String gid, @Query("dstuid") String dstUid, @Query("count") String count);

    @FormUrlEncoded
    @POST("/ucenter/user/updateUserInfo")
    j<BaseResponse> updateBaseUserInfo(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birthday") String birthday,
            @Field("headimage") String headImage);

    @FormUrlEncoded
    @POST("/oAuth/regLogin/passlogin")
    j<BaseResponse<UserEntity>> passwordLogin(@Field("imei") String imei, @Field("mobile") String mobile, @Field("password") String password,
            @Field("cid") String cid, @Field("shuMeiDeviceId") String shuMeiDeviceId);

    @FormUrlEncoded
    @POST("/ucenter/userconf/checkYoungPwd")
    j<BaseResponse> checkYoungPwd(@FieldMap HashMap<String, String> map);

    //未读消息
    @GET("/dynamic/notice/getNewNoticeCount")
    j<BaseResponse<UnreadLatestNoticeEntity>> getNewNoticeCount();

    //关注动态
    @GET("/dynamic/dynamicList/dynamicFollow")
    j<BaseResponse<List<DynamicEntity>>> getFollowDynamic(@Query("page") int page);

    /**
     * The int values are sent as multipart parts through the converter, not as form fields. The
     * server must read multipart for this call.
     */
    @Multipart
    @POST("ucenter/userAlbum/likePhoto")
    j<BaseResponse> likePhoto(@Part("photo_id") int photoId, @Part("to_uid") int toUid);

    // 评论点赞列表
    @GET("dynamic/praise/praiseList")
    j<BaseResponse<List<PraiseListEntity>>> getPraiseList(@Query("type") int type, @Query("praise_id") int praiseId, @Query("page") int page);

    @GET("/ucenter/userRelation/relationLists")
    j<BaseResponse<List<RelationInfoEntity>>> relationLists(@Query("page") int page, @Query("limit") int limit,
            @Query("user_f") String userF);

    //我的动态
    @GET("dynamic/dynamicList/getUserDynamicList")
    j<BaseResponse<List<DynamicNewEntity>>> getUserDynamicList(@Query("page") int page, @Query("uid") String uid);

    // 取消置顶动态
    @GET("/dynamic/dynamicAction/cancleDynamicSticky")
    j<BaseResponse> getCancleDynamicSticky(@Query("dynamic_id") long dynamicId);

    /**
     * A null carId omits "carid" from the query.
     */
    @GET("/ucenter/dress/activeCar")
    j<BaseResponse> activeCar(@Query("carid") Long carId);

    @GET("/ucenter/follow/followList")
    j<BaseResponse<FollowListBean>> getFollowList(@Query("page") String page);

    //搜索话题
    @GET("/dynamic/topic/search")
    j<BaseResponse<List<TopicDetailEntity>>> getSearch(@Query("key") String key, @Query("page") int page);

    @FormUrlEncoded
    @POST("/oAuth/userVerify/setPWD")
    j<BaseResponse> setPwd(@Field("pwd1") String pwd1, @Field("pwd2") String pwd2);

    @FormUrlEncoded
    @POST("/ucenter/tpns/bindAccount")
    j<BaseResponse> sendBindAccount(@Field("token") String token, @Field("account") String account, @Field("os") String os);

    // 添加评论
    @FormUrlEncoded
    @POST("/dynamic/comment/addComment")
    j<BaseResponse<AddCommentEntity>> getAddComment(@Field("type") String type, @Field("subid") String subId, @Field("touid") String toUid,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/oAuth/thirdLogin/index")
    j<BaseResponse<UserEntity>> thirdPartyLogin(@Field("openid") String openId, @Field("unionid") String unionId, @Field("source") String source,
            @Field("accesstoken") String accessToken, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("/ucenter/user/chatUserNum")
    j<BaseResponse> getSendchatNumber(@FieldMap HashMap<String, String> map);

    @GET("room/roomManage/getManagerList")
    j<BaseResponse<List<RoomManagerEntity>>> getManagerList();

    @GET("/dynamic/dynamicList/dynamicIndex")
    j<BaseResponse<List<DynamicEntity>>> getDynamicIndex(@Query("page") int page);

    /**
     * uid is an int here but a String in setBlackStatus and setShielding. Values outside int range
     * cannot be passed through this method.
     */
    @FormUrlEncoded
    @POST("ucenter/reportBlack/setBlack")
    j<BaseResponse> setBlack(@Field("uid") int uid, @Field("type") int type);

    //删除动态
    @FormUrlEncoded
    @POST("/dynamic/dynamicAction/delDynamic")
    j<BaseResponse> getDeleteDynamic(@Field("dynamic_id") long dynamicId);

    @GET("/common/message/msgLoginSend")
    j<BaseResponse<MessageCount>> sendLoginCode(@Query("mobile") String mobile);

    //话题首页 删除上次新增
    @FormUrlEncoded
    @POST("/dynamic/topic/delUserNewAddList")
    j<BaseResponse> getDelUserNewAddList(@Field("topic_id") String topicId, @Field("is_all") int isAll);

    @GET("/ucenter/user/bindingMobile")
    j<BaseResponse> bindingMobile(@Query("mobile") String mobile, @Query("code") String code);

    @GET("/ucenter/mobileVerify/bindingMobile")
    j<BaseResponse> verifyBindingMobile(@Query("mobile") String mobile, @Query("code") String code, @Query("type") String type);

    @FormUrlEncoded
    @POST("/app/deviceLog/uploadUserLog")
    j<BaseResponse> uploadUserLog(@Field("explain") String explain, @Field("happen_time") String happenTime, @Field("phone") String phone,
            @Field("log_url") String logUrl);

    //发布动态
    @FormUrlEncoded
    @POST("dynamic/dynamicAction/addDynamic")
    j<BaseResponse> getAddDynamic(@Field("content") String content, @Field("photo") String photo, @Field("video") String video,
            @Field("audio") String audio, @Field("position") String position);

    /**
     * Report fields are sent only through the map, so the keys must match the server's form field
     * names exactly.
     */
    @FormUrlEncoded
    @POST("ucenter/reportBlack/reportUser")
    j<BaseResponse> reportUser(@FieldMap HashMap<String, String> map);

    @GET("/dynamic/topic/getDefaultTopic")
    j<BaseResponse<DefaultTopicEntity>> getDefaultTopic();

    //关注话题动态列表
    @GET("/dynamic/topicFollow/getFollowTopicList")
    j<BaseResponse<List<TopicDetailEntity>>> getFollowTopicList(@Query("page") int page);

    @FormUrlEncoded
    @POST("/ucenter/userconf/updateCommon")
    j<BaseResponse> updateCommon(@Field("type") int type, @Field("status") int status);

    @GET("/chara/userLabel/getUserLabelList")
    j<BaseResponse<List<UserLabelListEntity>>> getUserLabelList(@Query("uid") long uid);

    @GET("/ucenter/user/getUserInfo")
    j<BaseResponse<UserEntity>> getUserInfo(@Query("uid") String uid);

    //我的动态
    @GET("/dynamic/dynamicList/getUserDynamicList")
    j<BaseResponse<List<DynamicEntity>>> getMineDynamic(@Query("uid") String uid, @Query("page") int page);

    @GET("/gift/giftList/getGiftList")
    j<BaseResponse<GiftYPEntity>> getGiftList(@Query("position") String position, @Query("guard_uid") String guardUid);

    @GET("/common/message/msgBindingSend")
    j<BaseResponse> sendBindingCode(@Query("mobile") String mobile, @Query("os") String os, @Query("validate") String validate);

    //动态举报
    @FormUrlEncoded
    @POST("dynamic/dynamicAction/reportDynamic")
    j<BaseResponse> getReportDynamic(@FieldMap HashMap<String, String> map);

    //话题首页推荐列表
    @GET("/dynamic/topic/getRecommendTopicList")
    j<BaseResponse<List<TopicDetailEntity>>> getRecommendTopicList();

    //话题集合中推荐列表
    @GET("/dynamic/topic/getRecommendTopicPreviewList")
    j<BaseResponse<List<TopicDetailEntity>>> getTopicPreviewRecommend(@Query("page") int page);

    /**
     * amount is a long and goes out in the query string.
     */
    @GET("/ucenter/currencyConversion/convertDiamond")
    j<BaseResponse> convertDiamond(@Query("amount") long amount);

    @GET("/ucenter/user/getCenterInfo")
    j<BaseResponse<UserInfoEntity>> getCenterInfo(@Query("uid") String uid);

    /**
     * setBlackStatus uses GET with a query, while setBlack and setShielding POST to the same path
     * as form fields. Each expects a different response type.
     */
    @GET("/ucenter/reportBlack/setBlack")
    j<BaseResponse<BlackStatusEntity>> setBlackStatus(@Query("uid") String uid, @Query("type") int type);

    @FormUrlEncoded
    @POST("/room/roomLock/verifyRoomLock")
    j<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/ucenter/mobileVerify/bindingMobileThird")
    j<BaseResponse> bindingMobileThird(@Field("source") String source, @Field("accesstoken") String accessToken, @Field("type") String type);

    // 举报评论
    @FormUrlEncoded
    @POST("dynamic/comment/reportComment")
    j<BaseResponse> reportComment(@FieldMap HashMap<String, String> map);

    @GET("/chara/userLabel/getNewLabelList")
    j<BaseResponse<List<NewLabelListBean>>> getNewLabelList();

    @GET("/dynamic/access/getAccessUserList")
    j<BaseResponse<List<HomeViewerEntity>>> getAccessUserList(@Query("page") int page);

    @GET("/ucenter/autoResponse/getAutoResponseInfo")
    j<BaseResponse<AutoGetDefaultResponseEntity>> getAutoResponseInfo(@Query("type") String type);

    @GET("/ucenter/dress/getUserDressType")
    j<BaseResponse<List<UserResBean.ResBean>>> getDressedType(@Query("uid") String uid, @Query("type") int type);

    @GET("ucenter/mobileVerify/getMobileStatus")
    j<BaseResponse> getMobileStatus(@Query("mobile") String mobile, @Query("type") String type);

    @FormUrlEncoded
    @POST("/ucenter/mobileVerify/getMobileStatusThird")
    j<BaseResponse> getMobileStatusThird(@Field("source") String source, @Field("accesstoken") String accessToken, @Field("type") String type);

    @FormUrlEncoded
    @POST("room/roomLive/reportRoom")
    j<BaseResponse> reportRoom(@FieldMap HashMap<String, String> map);

    @GET("/common/appInfo/getNetEaseCodeStatus")
    j<BaseResponse<EaseCodeEntity>> getNetEaseCodeStatus();

    /**
     * This hits the same endpoint as getUploadUserSoundToken but without "is_sync", so the server
     * sees that parameter as absent, not as 0.
     */
    @GET("/chara/userSound/getUploadUserSoundToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getUserSoundUploadToken(@Query("type") int type);

    //文件下载
    @GET
    @Streaming//定义流文件声明，用于在下载大文件的时候
    j<ResponseBody> getDownLoadFile(@Url String url);

    @GET("/ucenter/userRelation/setAvatarFrame")
    j<BaseResponse> setAvatarFrame(@Query("user_s") String userS, @Query("frame_level") int frameLevel);

    @GET("/gift/dressupShop/buyBadge")
    j<BaseResponse> buyBadge(@Query("dstuid") String dstUid, @Query("badgeid") String badgeId);

    /**
     * The three badge slots are separate parameters, and a null slot is omitted from the query.
     */
    @GET("/ucenter/dress/activeBadge")
    j<BaseResponse> activeBadge(@Query("badge1") String badge1, @Query("badge2") String badge2, @Query("badge3") String badge3);

    @GET("/gift/dressupShop/getDressStockList")
    j<BaseResponse<DressStockListEntity>> getDressStockList(@QueryMap HashMap<String, String> map);

    @GET("/ucenter/reportBlack/getUserBlackList")
    j<BaseResponse<List<BlackLisEntity>>> getUserBlackList();

    @GET("/gift/dressupShop/getNew")
    j<BaseResponse<List<DressBean>>> getNew(@Query("type") int type);

    /**
     * This call also carries the "url_name:pay" header. Its result is parsed as BalanceData rather
     * than an order.
     */
    @FormUrlEncoded
    @Headers("url_name:pay")
    @POST("/mobile/pay/checkOrder")
    j<BaseResponse<BalanceData>> getCheckOrder(@Field("orderid") String orderId);

    @GET("ucenter/chat/beckoning")
    j<BaseResponse> beckoningDynamic(@Query("uid_list") String uidList, @Query("dynamic_id") int dynamicId);

    @GET("/gift/dressupShop/buyFrame")
    j<BaseResponse> buyFrame(@Query("dstuid") String dstUid, @Query("frameid") String frameId);

    @FormUrlEncoded
    @POST("room/fansGroup/wearFansBrand")
    j<BaseResponse> wearFansBrand(@Field("rid") String rid, @Field("to_uid") String toUid, @Field("type") String type);

    @GET("/gift/dressupShop/getPropInfo")
    j<BaseResponse<GetPropInfoEntity>> getPropInfo(@QueryMap HashMap<String, String> map);

    @GET("/gift/dressupShop/index")
    j<BaseResponse<StoreTip>> getStoreTips();

    @GET("/gift/dressupShop/getRecommond")
    j<BaseResponse<List<DressBean>>> getRecommond(@Query("type") int type);

    /**
     * This call carries the "url_name:pay" header, like the pay order calls.
     */
    @GET("mobile/pay/rechargeLuckAward")
    @Headers("url_name:pay")
    j<BaseResponse> getRechargeLuckAward(@Query("order_id") String orderId);

    // 评论列表
    @GET("dynamic/comment/getDynamicCommentList")
    j<BaseResponse<List<DynamicCommentListEntity>>> getCommentList(@Query("id") String id, @Query("page") int page);

    @GET("/gift/dressupShop/buyCar")
    j<BaseResponse> buyCar(@Query("dstuid") String dstUid, @Query("carid") String carId);

    /**
     * Purchase parameters are passed only through this map. Missing keys are not checked on the
     * client.
     */
    @GET("/gift/dressupShop/buyProp")
    j<BaseResponse<BuyPropEntity>> buyProp(@QueryMap HashMap<String, String> map);

    @GET("/ucenter/dress/getUserDress")
    j<BaseResponse<MineDressedBean>> getUserDress();

    @GET("/ucenter/follow/mutualFollowList")
    j<BaseResponse<MutualFollowEntity>> getMutualFollowList(@Query("page") int page);

    @GET("/ucenter/userNoble/payFail")
    j<BaseResponse> payFail(@Query("orderid") String orderId);

    @FormUrlEncoded
    @POST("/oAuth/regLogin/cancellation")
    j<BaseResponse> getOutAccount(@Field("mobile") String mobile, @Field("icode") int icode);

    @FormUrlEncoded
    @POST("/ucenter/reportBlack/userFeedBack")
    j<BaseResponse<List<CustomerServiceEntity>>> userFeedBack(@Field("user_qq") String userQq, @Field("back_content") String backContent);

    // 获取用户贵族信息
    @GET("/ucenter/userNoble/getUserNobleList")
    j<BaseResponse<UserNobleInfoEntity>> getUserNobleList();

    @GET("/ucenter/dress/index")
    j<BaseResponse<MineDressCategory>> getMineDressCategory(@Query("type") int type);

    @FormUrlEncoded
    @POST("/room/roomLock/getIsLock")
    j<BaseResponse<LockStatusEntity>> getIsLock(@Field("rid") String rid);

    @GET("ucenter/dress/getUserGiftWallNew")
    j<BaseResponse<UserGiftWallNewEntity>> getUserGiftWallNew(@Query("uid") String uid, @Query("label_id") int labelId);

    @GET("/ucenter/userRelation/relationWith")
    j<BaseResponse<RelationInfoEntity>> relationWith(@Query("user_s") String userS, @Query("user_f") String userF);

    @GET("/common/appConf/getCustomerService")
    j<BaseResponse<List<CustomerServiceEntity>>> getCustomerService();

    @GET("/ucenter/userNoble/noblePrice")
    j<BaseResponse<NobleBuyDialogEntity>> getNoblePrice(@Query("nid") int nid);

    //关注话题
    @GET("/dynamic/topicFollow/sendFollowTopic")
    j<BaseResponse> sendFollowTopic(@Query("topic_id") String topicId);

    @FormUrlEncoded
    @POST("room/fansGroup/getFansGroupList")
    j<BaseResponse<HostFansEntity>> getFansGroupList(@Field("to_uid") String toUid, @Field("page") int page);

    @FormUrlEncoded
    @POST("/ucenter/reportBlack/setBlack")
    j<BaseResponse<ShieldingDataEntity>> setShielding(@Field("uid") String uid, @Field("type") String type);

    @GET("common/appConf/getOfficialData")
    j<BaseResponse<CustomerServiceEntity>> getOfficialData();

    @GET("/ucenter/userAlbum/delPhoto")
    j<BaseResponse> delPhotoById(@Query("photo_id") int photoId);

    //取消关注话题
    @GET("/dynamic/topicFollow/cancleFollowTopic")
    j<BaseResponse> cancleFollowTopic(@Query("topic_id") String topicId);

    @GET("ucenter/dress/getUserDressType")
    j<BaseResponse<List<UserDressType>>> getUserDressType(@Query("uid") String uid, @Query("type") String type);

    @GET("/ucenter/userRoom/getMyRoom")
    j<BaseResponse<List<MyRoomEntity>>> getMyRoom();

    /**
     * to_uid is sent as a multipart part, like likePhoto.
     */
    @Multipart
    @POST("ucenter/user/likeHeadimg")
    j<BaseResponse> likeHeadimg(@Part("to_uid") int toUid);

    //话题详情页获取话题信息
    @GET("/dynamic/topic/getTopicInfo")
    j<BaseResponse<TopicDetailEntity>> getTopicInfo(@Query("topic_id") String topicId);

    /**
     * needMoney and getNeedMoney map the same endpoint and response type to separate method names.
     */
    @GET("ucenter/guard/needMoney")
    j<BaseResponse<NeedMoneyEntity>> needMoney(@Query("passive_uid") String passiveUid, @Query("operate_type") String operateType);

    @GET("/activity/activityList/getActList")
    j<BaseResponse<List<ActivityCenterEntity>>> getActList();

    // 获取首页
    @GET("/dynamic/dynamicList/dynamicIndex")
    j<BaseResponse<List<DynamicNewEntity>>> dynamicIndex(@Query("page") int page);

    //动态发布页话题列表
    @FormUrlEncoded
    @POST("/dynamic/topic/getUserNewAddList")
    j<BaseResponse<List<TopicDetailEntity>>> getDynamicTopicList(@Field("topic_id") String topicId);

    @GET("ucenter/guard/relieveGuard")
    j<BaseResponse> relieveGuard(@Query("operate_type") String operateType, @Query("passive_uid") String passiveUid);

    /**
     * 获取用户语音聊天开场白
     * **/
    @GET("/ucenter/user/getPrologue")
    j<BaseResponse<PrologueBean>> getPrologue();

    // 获取首页
    @GET("/dynamic/dynamicList/getRecommendDynamicList")
    j<BaseResponse<List<DynamicNewEntity>>> getIndexDynamicList(@Query("page") int page);

    @GET("/dynamic/photo/getUploadToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getPhotoUploadToken(@Query("suffix") String suffix);

    @GET("ucenter/auth/getFaceId")
    j<BaseResponse<VerifiedEntity>> getVerifiedInfo(@Query("idNo") String idNo, @Query("name") String name);

    @GET("/task/taskCenter/getTaskList")
    j<BaseResponse<TaskDataEntity>> getTaskList();

    // 获取关注
    @GET("/dynamic/dynamicList/dynamicFollow")
    j<BaseResponse<List<DynamicNewEntity>>> dynamicFollow(@Query("page") int page);

    @GET("/dynamic/access/accessUser")
    j<BaseResponse> accessUser(@Query("uid") String uid);

    @GET("/ucenter/follow/fansList")
    j<BaseResponse<FansListDataEntity>> getFansList(@Query("page") String page, @Query("os") String os);

    @GET("/ucenter/collect/collectList")
    j<BaseResponse<CollectListEntity>> getCollectSelectList();

    @GET("/ucenter/reportBlack/getUserBlackList")
    j<BaseResponse<List<BlackLisEntity>>> getUserBlackListPage(@Query("page") int page);

    /*
     * 更新用户标签
     */
    @GET("/chara/userLabel/updateUserLabel")
    j<BaseResponse> updateUserLabel(@Query("label_ids") String labelIds);

    @FormUrlEncoded
    @POST("/ucenter/messagePackage/updateUserPackageShowStatus")
    j<BaseResponse> updateUserPackageShowStatus(@Field("uid") String uid, @Field("goods_id") String goodsId);

    @GET("/ucenter/userRelation/privilegeType")
    j<BaseResponse<List<RelationPrivilegeEntity>>> getPrivilegeType();

    @GET("chara/userVideo/getUploadUserVideoToken")
    j<BaseResponse<List<QiniuTokenEntity>>> getUploadUserVideoToken(@Query("type") int type);

    @GET("/chara/userSound/getUserSound")
    j<BaseResponse<UserInfoVoiceEntity>> getUserSound(@Query("uid") String uid);

    @GET("/common/appInfo/appVersion")
    j<BaseResponse<AppInfoEntity>> appVersion(@Query("channel") String channel, @Query("os") String os);

    @GET("ucenter/user/getOccupationList")
    j<BaseResponse<List<JobListEntity>>> getJobList();

    @GET("/ucenter/user/randomUsernameAndHead")
    j<BaseResponse<RandomNameHeadEntity>> getRandomNameHead(@Query("sex") String sex);

    @GET("ucenter/guard/needMoney")
    j<BaseResponse<NeedMoneyEntity>> getNeedMoney(@Query("passive_uid") String passiveUid, @Query("operate_type") String operateType);

    @GET("/ucenter/follow/mutualFollowList")
    j<BaseResponse<FriendsListEntity>> getFriendsList();

    @GET("/ucenter/dress/getUserNewDress")
    j<BaseResponse<NewDressBean>> getUserNewDress(@Query("token") String token);

    @GET("/ucenter/chat/chatcheck")
    j<BaseResponse> chatcheck(@Query("to_uid") String toUid, @Query("type") String type);

    @GET("/ucenter/user/chatPriceList")
    j<BaseResponse<ChatPriceListEntity>> getChatPriceList();

    @GET("/ucenter/follow/fansList")
    j<BaseResponse<FollowListBean>> getFansFollowList(@Query("page") String page);

    @FormUrlEncoded
    @POST("/room/fansGroup/outFansGroup")
    j<BaseResponse> outFansGroup(@Field("rid") String rid, @Field("to_uid") String toUid);

    @GET("/ucenter/userconf/youngsterIndex")
    j<BaseResponse<YoungSterIndexEntity>> getTeenagersPatternStatus();

    /**
     * This shares mutualFollowList with getMutualFollowList and getFriendsList, each parsing a
     * different type. getFriendsList sends no page.
     */
    @GET("/ucenter/follow/mutualFollowList")
    j<BaseResponse<FollowListBean>> getMutualFollowBeanList(@Query("page") String page);

    // 获取当前用户充值档位列表
    @GET("/ucenter/user/rechargeList")
    j<BaseResponse<UserRechargeEntity>> getSingleSetMealList();

    @GET("/task/taskCenter/bindCode")
    j<BaseResponse> bindCode(@Query("code") String code);

    @GET("ucenter/asset/wallet")
    j<BaseResponse<UserWalletEntity>> getWallet();

    @GET("/ucenter/userAlbum/getUserPhoto")
    j<BaseResponse<List<AlbumBean>>> getAlbumList(@Query("uid") String uid);
}
