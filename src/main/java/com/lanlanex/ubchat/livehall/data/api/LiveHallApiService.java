/*
 * Retrofit declaration of the hall, match, room, sign-in and task endpoints, each returning an
 * RxJava Observable that sends nothing until it is subscribed. Paths that start with a slash
 * resolve from the host root, while the three without one resolve under the base URL's path. Calls
 * whose data is not read use the raw BaseResponse, and the others wrap the model that the
 * repository posts. The form posts carry @FormUrlEncoded because @Field and @FieldMap require it.
 */
package com.lanlanex.ubchat.livehall.data.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;

import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.FriendTabTitleEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.livehall.data.model.FastMatchCheckEntity;
import com.lanlanex.ubchat.livehall.data.model.HallBannerEntity;
import com.lanlanex.ubchat.livehall.data.model.HomeIndexEntity;
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity;
import com.lanlanex.ubchat.livehall.data.model.HotRoomEntity;
import com.lanlanex.ubchat.livehall.data.model.MatchResultEntity;
import com.lanlanex.ubchat.livehall.data.model.MySearchEntity;
import com.lanlanex.ubchat.livehall.data.model.SignInDataEntity;
import com.lanlanex.ubchat.livehall.data.model.SignInResultEntity;
import com.lanlanex.ubchat.user.data.model.TaskDataEntity;
import com.lanlanex.ubchat.livehall.data.model.TodayFateEntity;
import com.lanlanex.ubchat.livehall.data.model.UserActivityStatusEntity;
import com.lanlanex.ubchat.livehall.data.model.WaitCallEntity;
import com.lanlanex.ubchat.livehall.data.model.XwRoomListEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Hall endpoints.
 */
public interface LiveHallApiService {

    /**
     * 今日缘分: beckon the chosen users (uids joined by commas).
     */
    @GET("ucenter/chat/beckoning")
    Observable<BaseResponse> beckon(@Query("uid_list") String uidList);

    /** 大厅用户列表 (type: 1 推荐, 3 搜索; sex, page) */
    @GET("/ucenter/search/userList")
    Observable<BaseResponse<List<MySearchEntity>>> getHallUserList(@QueryMap Map<String, String> params);

    /** 今日缘分 */
    @GET("/ucenter/chat/todayFate")
    Observable<BaseResponse<List<TodayFateEntity>>> getTodayFate();

    /** 上报位置 */
    @FormUrlEncoded
    @POST("/ucenter/user/updateLocation")
    Observable<BaseResponse> updateLocation(@FieldMap Map<String, String> params);

    /** 速配: 加入, 查询结果, 再次查询, 离开, 历史 (type 1 语音, 2 视频) */
    @GET("/ucenter/fastMatch/join")
    Observable<BaseResponse> joinFastMatch(@QueryMap Map<String, String> params);

    /**
     * Returns the matched user typed as FastMatchCheckEntity; HallRepository reads this one call
     * both as data only and as the whole response.
     */
    @GET("/ucenter/fastMatch/check")
    Observable<BaseResponse<FastMatchCheckEntity>> checkFastMatching(@QueryMap Map<String, String> params);

    /**
     * Declared with the raw BaseResponse, so only the response envelope is available, not typed
     * data.
     */
    @GET("/ucenter/fastMatch/checkNext")
    Observable<BaseResponse> checkFastMatchingNext(@QueryMap Map<String, String> params);

    /**
     * Takes the same map shape as joining; HallRepository.leaveRoom fills it with type alone.
     */
    @GET("/ucenter/fastMatch/leave")
    Observable<BaseResponse> leaveFastMatching(@QueryMap Map<String, String> params);

    /**
     * History rows reuse the shared UserEntity rather than a match-specific model.
     */
    @GET("/ucenter/fastMatch/history")
    Observable<BaseResponse<List<UserEntity>>> getFastMatchHistory(@QueryMap Map<String, String> params);

    /** 接待: 等待接听的用户 */
    @GET("/ucenter/chat/waitCallList")
    Observable<BaseResponse<WaitCallEntity>> getWaitCallList(@QueryMap Map<String, String> params);

    /**
     * Both values are plain query strings; a null one is left out of the URL rather than sent
     * empty.
     */
    @GET("/ucenter/chat/chatcheck")
    Observable<BaseResponse> chatCheck(@Query("to_uid") String toUid, @Query("type") String type);

    /** 交友大厅: 首页, 推荐, 分页房间, 频道房间 */
    @GET("/room/roomList/homeIndex")
    Observable<BaseResponse<HomeIndexEntity>> getHomeIndex(@Query("type") int type);

    /**
     * All three ints are primitives, so they are always sent; count and page let
     * loadRecommendRooms request pages of a chosen size.
     */
    @GET("/room/roomList/recommendRoom")
    Observable<BaseResponse<List<HomeRoomEntity>>> getRecommendRooms(@Query("type") int type, @Query("count") int count, @Query("page") int page);

    /**
     * Shares HomeIndexEntity with getHomeIndex; here its list field carries the page of the tab's
     * rooms.
     */
    @GET("/room/roomList/tabRoomList")
    Observable<BaseResponse<HomeIndexEntity>> getTabRoomList(@Query("tab_id") int tabId, @Query("page") int page);

    @GET("/room/roomList/getTabList")
    Observable<BaseResponse<List<FriendTabTitleEntity>>> getTabList();

    @GET("/room/roomList/xwRoomList")
    Observable<BaseResponse<List<XwRoomListEntity>>> getXwRoomList(@Query("type") int type, @Query("page") int page);

    /**
     * sex is a string query, so passing null drops that filter from the request, while page is
     * always sent.
     */
    @GET("/ucenter/user/certificationList")
    Observable<BaseResponse<List<UserEntity>>> getFriendCertificationList(@Query("page") int page, @Query("sex") String sex);

    @FormUrlEncoded
    @POST("/room/roomLock/getIsLock")
    Observable<BaseResponse<LockStatusEntity>> getLockStatus(@Field("rid") String rid);

    /**
     * The password goes in the form field named pass, whatever the Java parameter is called.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/verifyRoomLock")
    Observable<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String pwd);

    /**
     * No leading slash, so this path is appended to the base URL's path rather than to the host
     * root.
     */
    @GET("activity/activityList/hallBanner")
    Observable<BaseResponse<List<HallBannerEntity>>> getHallBanner();

    /** 匹配房间: 热门 / 心动 */
    @GET("/room/roomList/matchHotRoom")
    Observable<BaseResponse<HotRoomEntity>> matchHotRoom();

    /**
     * Shares HotRoomEntity with matchHotRoom, so both match results are handled the same way.
     */
    @GET("/room/roomList/matchBeckoningRoom")
    Observable<BaseResponse<HotRoomEntity>> matchHeartBeat();

    /** 签到与活动状态 */
    @GET("/task/signIn/getSignInfo")
    Observable<BaseResponse<SignInDataEntity>> getSignInfo();

    @GET("/ucenter/user/activityStatus")
    Observable<BaseResponse<UserActivityStatusEntity>> getUserActivityStatus();

    /** 关注的人 */
    @GET("/ucenter/follow/getFollowList")
    Observable<BaseResponse<List<UserEntity>>> getFollows(@Query("page") int page, @Query("count") int count, @Query("type") int type);

    /** 搜索 (type: 1 房间, 0 默认推荐) */
    @GET("/common/search/index")
    Observable<BaseResponse<List<HomeRoomEntity>>> search(@Query("keyword") String keyword, @Query("page") int page, @Query("count") int count, @Query("type") int type);

    /** 举报, 资料, 余额, 礼物, 标签 */
    @FormUrlEncoded
    @POST("/ucenter/reportBlack/userReport")
    Observable<BaseResponse> submitReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/ucenter/user/updateUserInfo")
    Observable<BaseResponse> updateProfile(@FieldMap Map<String, String> params);

    /**
     * Same path as getBalance, but takes caller query parameters and leaves the data as an untyped
     * Object.
     */
    @GET("/ucenter/user/getBalance")
    Observable<BaseResponse<Object>> queryBalance(@QueryMap Map<String, String> params);

    /**
     * The data is a raw List of Object, so the shape of each element is left to the consumer.
     */
    @GET("/gift/giftList/getGiftList")
    Observable<BaseResponse<List<Object>>> fetchGifts(@QueryMap Map<String, String> params);

    /**
     * No leading slash, so this resolves under the base URL's path, like beckon and getHallBanner.
     */
    @GET("gift/giftWall/getAllLabel")
    Observable<BaseResponse<List<Object>>> fetchTags(@QueryMap Map<String, String> params);

    /** 任务中心: 余额, 任务列表, 领取奖励, 签到, 补签 */
    @GET("/ucenter/user/getBalance")
    Observable<BaseResponse<BalanceData>> getBalance();

    @GET("/task/taskCenter/getTaskList")
    Observable<BaseResponse<TaskDataEntity>> getTaskList();

    /**
     * Claims one task's reward by task_id; only the raw response comes back.
     */
    @GET("/task/taskCenter/getTaskReward")
    Observable<BaseResponse> getTaskReward(@Query("task_id") String taskId);

    @GET("/task/signIn/signIn")
    Observable<BaseResponse<SignInResultEntity>> signIn();

    /**
     * The make-up sign-in takes the week string the caller passes and returns the same result type
     * as signIn.
     */
    @GET("/task/signIn/repSignIn")
    Observable<BaseResponse<SignInResultEntity>> repSignIn(@Query("week") String week);

    /** 在线匹配: 加入, 随机匹配 */
    @GET("/ucenter/chat/onlineMatch")
    Observable<BaseResponse> joinOnlineMatch(@Query("uid") String uid);

    @GET("/ucenter/chat/randomMatch")
    Observable<BaseResponse<MatchResultEntity>> randomMatch();
}
