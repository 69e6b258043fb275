/*
 * Declares the Retrofit endpoints of the messaging module. Each one returns an RxJava Observable
 * that wraps the server's BaseResponse envelope. Some paths come from MsgApiPaths constants and
 * others are written inline. @GET methods append their @Query arguments to the URL, while methods
 * marked @FormUrlEncoded send their @Field arguments as a POST form body. Because every call is an
 * Observable, no request goes out until something subscribes to it.
 */
package com.lanlanex.ubchat.msg.data.api;

import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.ConversBean;
import com.lanlanex.ubchat.common.data.model.FastMatchTokenEntity;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.FollowStateEntity;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.data.model.IsAlertFollowBean;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.data.model.ShowQuickReplyBean;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserIntimacyInfo;
import com.lanlanex.ubchat.msg.data.model.FollowerDynamicCount;
import com.lanlanex.ubchat.msg.data.model.NoticeHistoryEntity;
import com.lanlanex.ubchat.msg.data.model.TeaseEntity;
import com.lanlanex.ubchat.msg.data.model.TruthQuestionEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MsgApi {

    /**
     * Requests MsgApiPaths.userSignPath with no parameters and parses the payload as a UserEntity.
     */
    @GET(MsgApiPaths.userSignPath)
    Observable<BaseResponse<UserEntity>> generateId();

    /**
     * Both arguments are sent as integer query parameters, for example page=1&noticeType=2.
     */
    @GET(MsgApiPaths.noticeListPath)
    Observable<BaseResponse<List<NoticeHistoryEntity>>> getNoticeList(@Query("page") int page, @Query("noticeType") int noticeType);

    @FormUrlEncoded
    @POST("/room/roomLock/getIsLock")
    Observable<BaseResponse<LockStatusEntity>> getRoomLockStatus(@Field("rid") String rid);

    /**
     * All four values are query parameters: r_type and confirm are sent as ints, and user_s and
     * apply_id as strings. The result is a raw BaseResponse, so only the envelope is typed.
     */
    @GET(MsgApiPaths.handleChangeRelationPath)
    Observable<BaseResponse> handleChangeRelation(@Query("user_s") String user_s, @Query("r_type") int r_type
            , @Query("apply_id") String apply_id, @Query("confirm") int confirm);

    @FormUrlEncoded
    @POST("/room/roomLock/verifyRoomLock")
    Observable<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String pass);

    /**
     * type is passed as a String here, unlike the int noticeType of getNoticeList.
     */
    @GET("/ucenter/chat/getAudioToken")
    Observable<BaseResponse<FastMatchTokenEntity>> getAudioToken(@Query("to_uid") String to_uid, @Query("channel_name")
            String channel_name, @Query("type") String type);

    @GET(MsgApiPaths.newNoticeCountPath)
    Observable<BaseResponse<UnreadLatestNoticeEntity>> getNewNoticeCount();

    @GET("/ucenter/follow/getFollowStatus")
    Observable<BaseResponse<FollowStateEntity>> getFollowStatus(@Query("followuid") String followuid);

    /**
     * Returns a raw BaseResponse, so the caller can read only the envelope fields and gets no
     * typed payload.
     */
    @GET("/ucenter/chat/chatcheck")
    Observable<BaseResponse> checkChat(@Query("to_uid") String to_uid, @Query("type") String type);

    /**
     * 获取关注动态数量
     */
    @GET(MsgApiPaths.followListCountPath)
    Observable<BaseResponse<FollowerDynamicCount>> getFollowListCount();

    /**
     * position is an int here, while getBanner takes its position as a String.
     */
    @GET("/gift/giftList/getGiftList")
    Observable<BaseResponse<GiftYPEntity>> getGiftList(@Query("position") int position);

    /**
     * 说真话常用语
     */
    @GET("/chara/userLabel/getCommonPhrase")
    Observable<BaseResponse<List<String>>> getCommonPhrases(@Query("token") String token);

    @GET(MsgApiPaths.teasePath)
    Observable<BaseResponse<TeaseEntity>> getTease();

    /**
     * 说真话
     */
    @GET("/chara/userLabel/getTruthPhrase")
    Observable<BaseResponse<TruthQuestionEntity>> getTruthPhrase(@Query("token") String token);

    /**
     * 匹配聊获取一个匹配成功语
     */
    @GET(MsgApiPaths.chooseTopicPath)
    Observable<BaseResponse<List<String>>> chooseTopic();

    /**
     * uid is sent as a query parameter, and the payload is parsed as UserEntity, the same type
     * that generateId returns.
     */
    @GET(MsgApiPaths.userInfoPath)
    Observable<BaseResponse<UserEntity>> getUserInfo(@Query("uid") String uid);

    @GET(MsgApiPaths.intimacyPath)
    Observable<BaseResponse<UserIntimacyInfo>> getIntimacyByTwoUser(@Query("intimacy_uid") String value);

    @GET(MsgApiPaths.guardianInfoPath)
    Observable<BaseResponse<UserEntity.GuardInfo>> getUserGuardianInfo(@Query("uid") String uid);

    /**
     * addFollowPath has no leading slash, so Retrofit resolves it against the base URL's path
     * instead of the host root.
     */
    @GET(MsgApiPaths.addFollowPath)
    Observable<BaseResponse<FollowDataEntity>> addFollow(@Query("followuid") String followuid);

    @GET(MsgApiPaths.relationWithPath)
    Observable<BaseResponse<RelationInfoEntity>> getRelationWith(@Query("user_s") String user_s);

    /**
     * ids is sent as a single query string. The payload is parsed as a Map from String keys to
     * ConversBean.
     */
    @GET(MsgApiPaths.userConInfoPath)
    Observable<BaseResponse<Map<String, ConversBean>>> getUserConInfo(@Query("ids") String ids);

    @GET(MsgApiPaths.commonWordsPath)
    Observable<BaseResponse> getCommonWords(@Query("sex") String sex);

    @GET("/activity/activityList/isShowEntrance")
    Observable<BaseResponse> isShowEntrance(@Query("token") String token);

    /**
     * This inline path also lacks a leading slash, like the follow-alert and getFriendRoomInfo
     * paths below, so it is resolved relative to the base URL.
     */
    @GET("activity/activityList/banner")
    Observable<BaseResponse<BannerEntity>> getBanner(@Query("position") String position);

    /**
     * 获取消息收费流量套餐类型信息
     */
    @FormUrlEncoded
    @POST("/ucenter/messagePackage/getUserFlowInfo")
    Observable<BaseResponse<FlowInfoBean>> getUserFlowInfo(@Field("uid") String uid);

    //是否展示快捷回复
    @GET("/ucenter/chat/quickWords")
    Observable<BaseResponse<ShowQuickReplyBean>> getQuickWords(@Query("other_uid") String other_uid);

    // 关注动态通知
    @GET("ucenter/follow/isAlertFollow")
    Observable<BaseResponse<IsAlertFollowBean>> isAlertFollow(@Query("touid") String touid);

    //关闭点击提示
    @GET("ucenter/follow/closeAlertFollow")
    Observable<BaseResponse> closeAlertFollow(@Query("touid") String touid);

    // 获取房间信息
    @FormUrlEncoded
    @POST("ucenter/user/getFriendRoomInfo")
    Observable<BaseResponse<FriendRoomInfo>> getFriendRoomInfo(@Field("fuid") String fuid);

    /**
     * 私聊免打扰
     *
     * @param other_uid 对方uid
     */
    @GET("/ucenter/userconf/commonConfs")
    Observable<BaseResponse<NoDisturbSettingEntity>> getCommonConfs(@Query("other_uid") String other_uid);
}
