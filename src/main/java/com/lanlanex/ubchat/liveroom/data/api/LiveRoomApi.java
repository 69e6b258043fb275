/*
 * Declares the HTTP endpoints that live-room features call: room entry and locks, mic seats,
 * gifts, red packets, team-war PK and other room games, rankings, backgrounds, fans groups,
 * follows, search, music and uploads. Retrofit turns each abstract method into one request built
 * from its annotations. @Query and @QueryMap values go into the URL, @Field and @FieldMap values
 * go into a form body under @FormUrlEncoded, and uploadPhoto sends one multipart part per map
 * entry. Most methods return an RxJava Observable of BaseResponse that the caller subscribes to
 * and unwraps. Four red-packet calls return their entity unwrapped, and applyRecommendMusic
 * returns a raw Call. The interface keeps no state, so every room or user id must be passed on
 * each call.
 */
package com.lanlanex.ubchat.liveroom.data.api;

import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.data.model.BuyTrueLoveEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveInfoEntity;
import com.lanlanex.ubchat.common.data.model.TrueLoveListEntity;
import com.lanlanex.ubchat.liveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.liveroom.data.model.FastMatchTokenEntity;
import com.lanlanex.ubchat.liveroom.data.model.GuardBuyTrueEntity;
import com.lanlanex.ubchat.liveroom.data.model.GuardCardEntity;
import com.lanlanex.ubchat.liveroom.data.model.TrueLoveTaskEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FollowStateEntity;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.GiftResourceEntity;
import com.lanlanex.ubchat.common.data.model.HostFansEntity;
import com.lanlanex.ubchat.common.data.model.JoinFansEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.RedPackRainEntity;
import com.lanlanex.ubchat.common.data.model.RedPackRainResultEntity;
import com.lanlanex.ubchat.common.data.model.RoomListSearchEntity;
import com.lanlanex.ubchat.common.data.model.RoomManageInfoEntity;
import com.lanlanex.ubchat.common.data.model.RoomNameEntity;
import com.lanlanex.ubchat.common.data.model.SearchRoomRecommendEntity;
import com.lanlanex.ubchat.common.data.model.UploadFileEntity;
import com.lanlanex.ubchat.common.data.model.UserListSearchEntity;
import com.lanlanex.ubchat.liveroom.data.model.AnchorFansGroupInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.BeckoningListEntity;
import com.lanlanex.ubchat.liveroom.data.model.BeckoningRoomListEntoty;
import com.lanlanex.ubchat.liveroom.data.model.CharmListEntity;
import com.lanlanex.ubchat.liveroom.data.model.CollectEntity;
import com.lanlanex.ubchat.liveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.data.model.FansRedPackAnchorEntity;
import com.lanlanex.ubchat.liveroom.data.model.FensListEntity;
import com.lanlanex.ubchat.liveroom.data.model.GameStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftFatherEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftPreviewEntity;
import com.lanlanex.ubchat.liveroom.data.model.GuessDataEntity;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultSvgaEntity;
import com.lanlanex.ubchat.liveroom.data.model.HourRankInfo;
import com.lanlanex.ubchat.liveroom.data.model.MicListEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyCollectionListEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyManagerEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.MyUserRoomBgEntity;
import com.lanlanex.ubchat.liveroom.data.model.NewPartyListEntoty;
import com.lanlanex.ubchat.liveroom.data.model.OnLineUserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMusicEntity;
import com.lanlanex.ubchat.liveroom.data.model.PkTime;
import com.lanlanex.ubchat.liveroom.data.model.PopularAnchorListsEntoty;
import com.lanlanex.ubchat.liveroom.data.model.PublicChatEntity;
import com.lanlanex.ubchat.liveroom.data.model.RecommendListsEntoty;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigFaEntity;
import com.lanlanex.ubchat.liveroom.data.model.RedPackDetail;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomCurrBgEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomManagerInvateEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomVipSeatEntity;
import com.lanlanex.ubchat.liveroom.data.model.SendGiftBackEntity;
import com.lanlanex.ubchat.liveroom.data.model.SendInviteEntity;
import com.lanlanex.ubchat.liveroom.data.model.SendRedPackLogEntity;
import com.lanlanex.ubchat.liveroom.data.model.TopicEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoDynamicDataEntity;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.WelfareRedPackResult;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeDialogEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GetGiftBagEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.LockMicResultEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.PKStatus;
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomFightResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomInfoCheckEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveRoomApi {
    /**
     * Posts the room id as form field rid and parses the payload as the team-war result body for
     * that room.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/getPkInfo")
    Observable<BaseResponse<RoomFightResultBodyEntity>> getPkInfo(@Field("rid") String rid);

    /**
     * Reads another user's common settings. The uid argument goes out under the query name
     * other_uid, not uid.
     */
    @GET("/ucenter/userconf/commonConfs")
    Observable<BaseResponse<NoDisturbSettingEntity>> getNoDisturbSetting(@Query("other_uid") String uid);

    /**
     * Only the outcome matters here, because the BaseResponse is raw and carries no typed payload.
     */
    @FormUrlEncoded
    @POST("/room/fansGroup/shareRoom")
    Observable<BaseResponse> shareRoom(@Field("rid") String rid);

    /**
     * Collecting is a GET with collectrid in the query, while cancelCollect is a form POST, so the
     * two calls send the same id in different places.
     */
    @GET("/ucenter/collect/addCollect")
    Observable<BaseResponse> addCollect(@Query("collectrid") String rid);

    /**
     * Undoes addCollect for the same collectrid, which is sent here in the form body.
     */
    @FormUrlEncoded
    @POST("/ucenter/collect/cancleCollect")
    Observable<BaseResponse> cancelCollect(@Field("collectrid") String rid);

    /**
     * Tells whether the room is already collected, so a toggle can choose between addCollect and
     * cancelCollect.
     */
    @GET("/ucenter/collect/isCollect")
    Observable<BaseResponse<CollectEntity>> isCollect(@Query("collectrid") String rid);

    /**
     * The token is passed explicitly in the query string rather than left to any shared request
     * setup.
     */
    @GET("/ucenter/collect/collectList")
    Observable<BaseResponse<MyCollectionListEntity>> getCollectList(@Query("token") String token);

    /**
     * The type string picks which bag to read, and the payload comes back as a list of bag
     * entries.
     */
    @FormUrlEncoded
    @POST("/gift/giftBag/getGiftBag")
    Observable<BaseResponse<List<GetGiftBagEntity>>> getGiftBag(@Field("type") String type);

    /**
     * Uses the same path as getRoomLockStatus, but this form sends only rid, while that one posts
     * a field map the caller builds.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/getIsLock")
    Observable<BaseResponse<LockStatusEntity>> getLockStatus(@Field("rid") String rid);

    @POST("/gift/giftList/getfansGiftList")
    Observable<BaseResponse<List<GiftEntity>>> getFansGiftList();

    /**
     * Here rid is typed as an int, unlike enterRoom and several others that take it as a String.
     */
    @GET("/room/roomLive/hourrankinfo")
    Observable<BaseResponse<HourRankInfo>> getHourRankInfo(@Query("rid") int rid);

    /**
     * The position string selects the banner slot, and the payload is a single BannerEntity rather
     * than a list.
     */
    @GET("activity/activityList/banner")
    Observable<BaseResponse<BannerEntity>> getBanner(@Query("position") String position);

    /**
     * Returns the gift catalogue as a list of GiftFatherEntity groups. position and voice_room are
     * both required ints, so neither can be left out.
     */
    @GET("/gift/giftList/getGiftList")
    Observable<BaseResponse<List<GiftFatherEntity>>> getGiftList(@Query("position") int position, @Query("voice_room") int voiceType);

    /**
     * Pages with both offset and page. getRoomUser parses into the same OnLineUserInfoEntity from
     * another path, paging with pagesize and page instead.
     */
    @GET("/room/roomLive/getUserList")
    Observable<BaseResponse<OnLineUserInfoEntity>> getOnlineUserList(@Query("rid") int rid, @Query("offset") int offset, @Query("page") int page);

    /**
     * Settles a challenge between two rooms. rid is this room, send_rid is the other room, and
     * status and is_agree carry the decision as plain ints.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/setRoomWarStatus")
    Observable<BaseResponse> setRoomWarStatus(@Field("rid") int rid,
                                     @Field("send_rid") int send_rid,
                                     @Field("status") int status,
                                     @Field("is_agree") int is_agree);

    /**
     * The seat number is a String sent as num, and a null value is dropped from the query. The
     * payload is parsed as a nested BaseResponse.
     */
    @GET("/usermic/voiceMic/inviteUpMic")
    Observable<BaseResponse<BaseResponse>> inviteUpMic(@Query("rid") int rid, @Query("userid") int userid, @Query("num") String mic_number);

    @FormUrlEncoded
    @POST("/game/guessriddle/setstatus")
    Observable<BaseResponse> setGuessRiddleStatus(@Field("status") int status,@Field("rid") int rid,@Field("hint") String hint,@Field("answer") String answer);

    /**
     * Because num is an Integer, passing null makes Retrofit leave num out of the query string
     * instead of sending an empty value.
     */
    @GET("/usermic/voiceMic/applyMic")
    Observable<BaseResponse> applyMic(@Query("rid") int rid, @Query("num") Integer mic_number);//mic_number麦上位置 可以传null

    /**
     * Sets only the topic content. updateRoomTopicWithTag posts to the same path and adds title
     * and tag.
     */
    @FormUrlEncoded
    @POST("/room/roomTopic/updateRoomTopic")
    Observable<BaseResponse> updateRoomTopic(@Field("rid") int rid, @Field("content") String content);

    /**
     * Posts to the same path as updateRoomTopic with two extra fields. Any of the three strings
     * left null is left out of the form.
     */
    @FormUrlEncoded
    @POST("/room/roomTopic/updateRoomTopic")
    Observable<BaseResponse> updateRoomTopicWithTag(@Field("rid") int rid,
                                           @Field("title") String title,
                                           @Field("content") String content,
                                           @Field("tag") String tag);

    /**
     * Reads the topic back as a TopicEntity through a form POST keyed by rid.
     */
    @FormUrlEncoded
    @POST("/room/roomTopic/getRoomTopic")
    Observable<BaseResponse<TopicEntity>> getRoomTopic(@Field("rid") int rid);

    /**
     * Returns RoomInfoEntity. getRoomToken and getCurrGiftRanks parse into the same entity from
     * other paths, so which of its fields are filled depends on the endpoint.
     */
    @GET("/room/roomLive/enterRoom")
    Observable<BaseResponse<RoomInfoEntity>> enterRoom(@Query("rid") String rid);

    /**
     * Sends count copies of gift gid to dstuid in room rid. isstock, os and isrunway are passed
     * through as ints, and sendGiftToAll adds is_all on the sendMore path.
     */
    @GET("/gift/sendGift/send")
    Observable<BaseResponse<SendGiftBackEntity>> sendGift(@Query("rid") int rid,
                                                 @Query("dstuid") String dstuid,
                                                 @Query("gid") int gid,
                                                 @Query("count") int count,
                                                 @Query("isstock") int isstock,
                                                 @Query("os") int os,
                                                 @Query("isrunway") int isrunway
    );

    /**
     * The Java parameter text goes out under the field name content.
     */
    @FormUrlEncoded
    @POST("/room/roomLive/shoutAllChannel")
    Observable<BaseResponse> shoutAllChannel(@Field("rid") int rid, @Field("content") String text);


    /**
     * The field names userqq and music_id differ from the Java names threeQqOpenId and musicNum,
     * so the annotations define the wire format.
     */
    @FormUrlEncoded
    @POST("/music/reportMusic/addReportMusic")
    Observable<BaseResponse> addReportMusic(@Field("type") int type,
                                   @Field("userqq") String threeQqOpenId,
                                   @Field("reason") String reason,
                                   @Field("music_id") String musicNum
                                   );

    /**
     * Parsed into the same RoomInfoEntity that enterRoom uses, with the room id sent as rid.
     */
    @GET("/room/roomLive/getRoomToken")
    Observable<BaseResponse<RoomInfoEntity>> getRoomToken(@Query("rid") String roomId);//获取房间的token值

    /**
     * Shares its path with getEssenceBackImg, but this variant also sends rid and parses the
     * result as RoomBgEntity.
     */
    @GET("/room/roomBackImg/getBackImg")
    Observable<BaseResponse<RoomBgEntity>> getBackImg(@Query("rid") String roomId, @Query("type") int type);//获取房间背景图

    /**
     * Applies background id to room rid, with both values in the query string of a GET.
     */
    @GET("/room/roomBackImg/setRoomBackImg")
    Observable<BaseResponse> setRoomBackImg(@Query("id") int id, @Query("rid") int rid);

    /**
     * back_id picks the image and price_id picks the price option. All three values are sent as
     * strings.
     */
    @GET("/room/roomBackImg/bugBackImg")
    Observable<BaseResponse> buyBackImg(@Query("back_id") String back_id, @Query("price_id") String price_id, @Query("rid") String rid);

    @GET("/usermic/voiceMic/setRoomAutoMic")
    Observable<BaseResponse> setRoomAutoMic(@Query("status") int status,//开启关闭上麦的数字
                                   @Query("rid") int rid);//开启关闭上麦

    @GET("/ucenter/user/getUserInfo")
    Observable<BaseResponse<UserInfoEntity>> getUserInfo(@Query("uid") String uid,@Query("rid") String roomId);

    /**
     * All three values are strings in the URL query, so a long content string makes the URL
     * longer.
     */
    @GET("/gift/sendBarrage/send")
    Observable<BaseResponse> sendBarrage(@Query("rid") String roomId,
                                @Query("content") String content,
                                @Query("type") String type);//发送弹幕

    /**
     * The Java parameter status is sent under the name mute, and roomId is sent as rid.
     */
    @GET("/usermic/voiceMic/setMicMuteAll")
    Observable<BaseResponse> setMicMuteAll(@Query("mute") int status,
                                  @Query("rid") int roomId);//操作全麦

    @GET("/game/common/getDartsData")
    Observable<BaseResponse<GameStatusEntity>> getDartsData(@Query("rid") String roomId);//获取飞镖游戏数据

    /**
     * Reads the team-war countdown for the room as a PkTime.
     */
    @GET("/game/teamWarGame/getTeamfightDown")
    Observable<BaseResponse<PkTime>> getTeamfightDown(@Query("rid") String roomId);

    /**
     * Fetches a room's name through the team-war path, keyed by rid in the form body.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/getRoomName")
    Observable<BaseResponse<RoomNameEntity>> getRoomName(@Field("rid") String rid);

    /**
     * Parses the payload as PKStatus for the room given as rid.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/getPkSwitch")
    Observable<BaseResponse<PKStatus>> getPkSwitch(@Field("rid") String rid);

    /**
     * Returns the current gift ranking in the same RoomInfoEntity type that enterRoom uses.
     */
    @GET("/room/roomLive/getCurrGiftRanks")
    Observable<BaseResponse<RoomInfoEntity>> getCurrGiftRanks(@Query("rid") String roomId);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or value and fails the
     * request, so optional values must be left out of the map rather than mapped to null.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/sendRedPack")
    Observable<BaseResponse> sendRedPack(@FieldMap HashMap<String, String> map);//发送红包

    @GET("/room/roomBackImg/getUserBackImg")
    Observable<BaseResponse<MyUserRoomBgEntity>> getUserBackImg();//查询用户背景图(我的背景图)

    /**
     * Same path as getBackImg, but only type is sent, and the reply is parsed as
     * EssenceSelectRoomEntity.
     */
    @GET("/room/roomBackImg/getBackImg")
    Observable<BaseResponse<EssenceSelectRoomEntity>> getEssenceBackImg(@Query("type") int type);//获取精选背景图

    /**
     * Both ids are ints sent in the query string of a GET.
     */
    @GET("/room/roomBackImg/setCustomRoomBackImg")
    Observable<BaseResponse> setCustomRoomBackImg(@Query("upload_id") int upload_id, @Query("rid") int rid); //设置自定义背景图

    /**
     * The ints are always sent, but a null topic string is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/setGameStatus")
    Observable<BaseResponse> setGameStatus(@Field("rid") String rid,//房间rid值
                                  @Field("status") int status,//开启/关闭pk
                                  @Field("gameLen") int gameLen,//时间
                                  @Field("topic") String topic);//主题

    /**
     * Daily hot rank. The week and month variants take the same rid, page and size and parse into
     * the same FensListEntity.
     */
    @GET("/room/roomHotrank/getRoomHotRank")
    Observable<BaseResponse<FensListEntity>> getRoomHotRank(@Query("rid") int rid, @Query("page") int page, @Query("size") int size);

    /**
     * Monthly hot rank, with the same arguments and result type as getRoomHotRank.
     */
    @GET("/room/roomHotrank/getRoomHotRankMonth")
    Observable<BaseResponse<FensListEntity>> getRoomHotRankMonth(@Query("rid") int rid, @Query("page") int page, @Query("size") int size);

    /**
     * Returns the entity itself rather than a BaseResponse, so the converter maps the whole JSON
     * body onto ARedEnvelopeCheckIsRobEntity.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/checkRedPack")
    Observable<ARedEnvelopeCheckIsRobEntity> checkRedPack(@Field("rid") int rid, @Field("red_id") String red_id);//查询红包是否可抢

    @FormUrlEncoded
    @POST("/room/fansGroup/getAnchorFansGroupInfo")
    Observable<BaseResponse<AnchorFansGroupInfoEntity>> getAnchorFansGroupInfo(@Field("to_uid") String to_uid);//查询主播粉丝团信息

    /**
     * Posts both the anchor uid and the room id, and reads only success or failure.
     */
    @FormUrlEncoded
    @POST("/room/fansGroup/wipeFansGroup")
    Observable<BaseResponse> wipeFansGroup(@Field("to_uid") String to_uid, @Field("rid") String rid);

    /**
     * Unlike getUserInfo, rid here is an int and is always sent.
     */
    @GET("/ucenter/user/getUserInfoInRoom")
    Observable<BaseResponse<UserInRoomEntity>> getUserInfoInRoom(@Query("uid") String uid, @Query("rid") int rid);

    /**
     * The password goes out as form field pass. verifyRoomLock sends an entered password the same
     * way, and unsetRoomLock needs only rid.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/setRoomLock")
    Observable<BaseResponse> setRoomLock(@Field("rid") String rid, @Field("pass") String pwd);

    /**
     * Clears the room through the lock service, keyed only by rid.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/roomClear")
    Observable<BaseResponse> roomClear(@Field("rid") String rid);

    /**
     * redtype selects which service package to grab from, and the outcome is parsed as
     * RedPackRainResultEntity.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/grabServiceRedPackPackage")
    Observable<BaseResponse<RedPackRainResultEntity>> grabServiceRedPack(@Field("rid") int rid, @Field("redtype") String redtype);

    /**
     * The caller builds the whole field map, so paging or filter keys are its job. The same
     * null-value rule as sendRedPack applies.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/sendRedPackLog")
    Observable<BaseResponse<List<SendRedPackLogEntity>>> getRedPackLog(@FieldMap HashMap<String, String> map);

    /**
     * Same shape as getRedPackLog, and the grabbed-log entries reuse SendRedPackLogEntity.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/userGrabRedPackLog")
    Observable<BaseResponse<List<SendRedPackLogEntity>>> getUserGrabRedPackLog(@FieldMap HashMap<String, String> map);

    /**
     * Free gifts are requested with no parameters.
     */
    @GET("/gift/giftList/getFreeList")
    Observable<BaseResponse<List<GiftEntity>>> getFreeGiftList();

    /**
     * Reads the VIP seat state for room rid.
     */
    @GET("/room/roomVipSeat/getVipSeat")
    Observable<BaseResponse<RoomVipSeatEntity>> getVipSeat(@Query("rid") int rid);//获取VIP座位

    /**
     * Sends only rid, so no seat choice comes from the client in this call.
     */
    @GET("/room/roomVipSeat/setVipSeat")
    Observable<BaseResponse> setVipSeat(@Query("rid") int rid);

    /**
     * Sends rid and type. downMic mirrors this call with the same two ints on another path.
     */
    @GET("/usermic/voiceMic/upmic")
    Observable<BaseResponse> upMic(@Query("rid") int rid,
                          @Query("type") int type);//上麦

    /**
     * Weekly hot rank, with the same arguments and result type as the daily and monthly variants.
     */
    @GET("/room/roomHotrank/getRoomHotRankWeek")
    Observable<BaseResponse<FensListEntity>> getRoomHotRankWeek(@Query("rid") int rid, @Query("page") int page, @Query("size") int size);

    /**
     * Parsed unwrapped into ARedEnvelopeRobEntity. grabWelfareRedPack posts to this same path,
     * sends red_pack_id instead of red_id, and parses a BaseResponse.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/grabRedPack")
    Observable<ARedEnvelopeRobEntity> grabRedPack(@Field("rid") int rid, @Field("red_id") String red_id);//抢红包

    /**
     * The friend's id is sent as form field fuid.
     */
    @FormUrlEncoded
    @POST("ucenter/user/getFriendRoomInfo")
    Observable<BaseResponse<FriendRoomInfo>> getFriendRoomInfo(@Field("fuid") String fid);

    /**
     * Starts or stops the hat-grab game. rid is a String here, while the riddle game calls take it
     * as an int.
     */
    @FormUrlEncoded
    @POST("/game/grapHatGame/setGameStatus")
    Observable<BaseResponse> setGrapHatGameStatus(@Field("rid") String rid, @Field("status") int status);

    /**
     * The reply is read only as success or failure of the password check.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/verifyRoomLock")
    Observable<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String pwd);//校验房间密码

    /**
     * Counterpart of upMic, taking the same rid and type.
     */
    @GET("/usermic/voiceMic/downMic")
    Observable<BaseResponse> downMic(@Query("rid") int rid, @Query("type") int type);//下麦

    /**
     * The Java names pageNow and pageSize go out as page and size.
     */
    @GET("/room/RoomCharmRank/getRoomCharmRankMonth")
    Observable<BaseResponse<CharmListEntity>> getRoomCharmRankMonth(@Query("rid") int rid, @Query("page") int pageNow, @Query("size") int pageSize);

    /**
     * The page size is sent as count rather than size.
     */
    @GET("/game/grapHatGame/getGameUserRankList")
    Observable<BaseResponse<BeckoningListEntity>> getGameUserRankList(@Query("rid") int rid, @Query("page") int page, @Query("count") int count);

    /**
     * Like grabRedPack, the whole body is parsed directly into ARedEnvelopeRobDetailEntity.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/grabRedPackLog")
    Observable<ARedEnvelopeRobDetailEntity> grabRedPackLog(@Field("rid") int rid, @Field("red_id") String red_id);//查询抢红包记录

    /**
     * The argument named roomId is sent as the query parameter token.
     */
    @GET("/gift/giftList/getSotckGift")
    Observable<BaseResponse<List<GiftEntity>>> getStockGift(@Query("token") String roomId);//获取库存礼物列表

    /**
     * micNum names the guest's mic seat, and it is posted together with the room id.
     */
    @FormUrlEncoded
    @POST("/game/grapHatGame/setHeartBeatGuest")
    Observable<BaseResponse> setHeartBeatGuest(@Field("rid") String rid, @Field("micNum") int micNum);

    /**
     * Sends the client's mic list as one string, miclist, and gets back a synced MicListEntity.
     * getMicList returns the same type from rid alone.
     */
    @GET("/usermic/voiceMic/micSync")
    Observable<BaseResponse<MicListEntity>> getMicSync(@Query("rid") String rid, @Query("miclist") String miclistStr);

    /**
     * The caller's map supplies all fields, and the same null-value rule as sendRedPack applies.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/redPackConfig")
    Observable<BaseResponse<List<RedPackConfigFaEntity >>> getRedPackConfig(@FieldMap HashMap<String, String> map);//查询红包类型(获取发送红包配置信息)

    /**
     * Same path as operateUserMicType, but state and type are strings here and no uid is sent.
     */
    @GET("/usermic/voiceMic/operateUserMic")
    Observable<BaseResponse> operateUserMic(@Query("rid") int rid, @Query("state") String state, @Query("type") String type);

    @GET("/common/appConf/enterRoomConf")
    Observable<BaseResponse<PublicChatEntity>> getEnterRoomConf();//获取进入房间配置

    /**
     * Fetches animation resources with no parameters and parses them as HeartResultSvgaEntity.
     */
    @GET("/common/appResource/getAnimation")
    Observable<BaseResponse<HeartResultSvgaEntity>> getAnimation();

    /**
     * Chat expression images come back as a list of ExpressionEntity.
     */
    @GET("/room/roomTalk/getTalkImages")
    Observable<BaseResponse<List<ExpressionEntity>>> getTalkImages();

    @GET("/usermic/voiceMic/calcleMic")
    Observable<BaseResponse> cancelMic(@Query("rid") int rid);//取消上麦

    /**
     * Moves the caller to mic seat num in room rid.
     */
    @GET("/usermic/voiceMic/changeMicSite")
    Observable<BaseResponse> changeMicSite(@Query("rid") int rid, @Query("num") int num);//切换麦位

    /**
     * Charm rank. The week and month variants take the same arguments and return CharmListEntity.
     */
    @GET("/room/RoomCharmRank/getRoomCharmRank")
    Observable<BaseResponse<CharmListEntity>> getRoomCharmRank(@Query("rid") int rid, @Query("page") int pageNow, @Query("size") int pageSize);

    /**
     * Joining sends whatever fields the caller puts in the map, and the reply is parsed as
     * JoinFansEntity.
     */
    @FormUrlEncoded
    @POST("/room/fansGroup/joinAnchorFansGroup")
    Observable<BaseResponse<JoinFansEntity>> joinAnchorFansGroup(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/gift/redPack/fansRedPackAnchor")
    Observable<BaseResponse<List<FansRedPackAnchorEntity>>> getFansRedPackAnchor(@Field("rid") String rid);//查询主播粉丝红包

    /**
     * chat_type is an int code that is sent together with the room id as rid.
     */
    @FormUrlEncoded
    @POST("/room/roomSet/setRoomChatType")
    Observable<BaseResponse> setRoomChatType(@Field("rid") String rid, @Field("chat_type") int chat_type);

    /**
     * No uid or room id is passed, only the request itself.
     */
    @GET("/ucenter/userRoom/getMyroom")
    Observable<BaseResponse<List<MyRoomEntity>>> getMyRoom();

    /**
     * Posts a message with its msg_key, and the payload is read as a plain Object.
     */
    @FormUrlEncoded
    @POST("/activity/newYears/talkLove")
    Observable<BaseResponse<Object>> talkLove(@Field("msg_key") String msg_key, @Field("message") String message);

    /**
     * Filters and paging for the recommended list come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("/room/roomList/getRecommendLists")
    Observable<BaseResponse<RecommendListsEntoty>> getRecommendLists(@FieldMap HashMap<String, String> map);

    /**
     * The Java names adversary_rid and pk_time go out as invite_rid and gameLen.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/sendGauntlet")
    Observable<BaseResponse<SendInviteEntity>> sendGauntlet(@Field("rid")int rid,
                                                   @Field("invite_rid") int adversary_rid,
                                                   @Field("gameLen") int pk_time);

    /**
     * The reply payload is a P2PMsgBodyEntity rather than an untyped response.
     */
    @GET("/usermic/voiceMic/applyDownMic")
    Observable<BaseResponse<P2PMsgBodyEntity>> applyDownMic(@Query("rid") int rid);

    @GET("/usermic/voiceMic/changeMicVoice")
    Observable<BaseResponse> changeMicVoice(@Query("rid") int rid, @Query("mute") int mute);//静音静音取消

    /**
     * Weekly charm rank, with the same shape as getRoomCharmRank.
     */
    @GET("/room/RoomCharmRank/getRoomCharmRankWeek")
    Observable<BaseResponse<CharmListEntity>> getRoomCharmRankWeek(@Query("rid") int rid, @Query("page") int pageNow, @Query("size") int pageSize);

    /**
     * addFollow2 sends exactly the same request.
     */
    @GET("/ucenter/follow/addFollow")
    Observable<BaseResponse> addFollow(@Query("followuid") String followuid);

    /**
     * musicName is sent as key together with a page number, and results parse to a list of
     * OnlineMusicEntity.
     */
    @GET("/music/musicList/search")
    Observable<BaseResponse<List<OnlineMusicEntity>>> searchMusic(@Query("key") String musicName,
                                                         @Query("page") int page);

    /**
     * Party list filters and paging come from the caller's map.
     */
    @FormUrlEncoded
    @POST("room/roomList/getNewPartyList")
    Observable<BaseResponse<NewPartyListEntoty>> getNewPartyList(@FieldMap HashMap<String, String> map);

    @GET("/room/roomList/searchRoomRecommend")
    Observable<BaseResponse<List<SearchRoomRecommendEntity>>> searchRoomRecommend();

    /**
     * Reads the room's current background as RoomCurrBgEntity.
     */
    @GET("/room/roomBackImg/getRoomBack")
    Observable<BaseResponse<RoomCurrBgEntity>> getRoomBack(@Query("rid") int rid);

    /**
     * Asks for user uid to be removed from the mic in room rid.
     */
    @GET("/usermic/voiceMic/applyKickMic")
    Observable<BaseResponse> applyKickMic(@Query("rid") int rid, @Query("uid") int uid);

    /**
     * Same arguments as sendGift in the same order, plus is_all, sent to the sendMore path.
     */
    @GET("/gift/sendGift/sendMore")
    Observable<BaseResponse<SendGiftBackEntity>> sendGiftToAll(@Query("rid") int rid,
                                                      @Query("dstuid") String dstuid,
                                                      @Query("gid") int gid,
                                                      @Query("count") int count,
                                                      @Query("isstock") int isstock,
                                                      @Query("os") int os,
                                                      @Query("isrunway") int isrunway,
                                                      @Query("is_all") int isall
    );

    @GET("/room/roomBackImg/delUserBack")
    Observable<BaseResponse> delUserBack(@Query("back_id") String back_id);//删除背景图

    /**
     * The Java parameter named rid holds the red-pack id sent as red_pack_id, while ridInt is the
     * room sent as rid.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/grabRedPack")
    Observable<BaseResponse<WelfareRedPackResult>> grabWelfareRedPack(@Field("red_pack_id") String rid,
                                                             @Field("rid") int ridInt);

    /**
     * The list filters come from the caller's map.
     */
    @FormUrlEncoded
    @POST("/room/roomList/beckoningRoomList")
    Observable<BaseResponse<BeckoningRoomListEntoty>> getBeckoningRoomList(@FieldMap HashMap<String, String> map);

    @GET("common/appResource/getGiftResource")
    Observable<BaseResponse<GiftResourceEntity>> getGiftResource();//获取礼物资源

    /**
     * Reads room management info, keyed by an int rid.
     */
    @FormUrlEncoded
    @POST("/room/roomManage/getRoomManageInfo")
    Observable<BaseResponse<RoomManageInfoEntity>> getRoomManageInfo(@Field("rid") int rid);

    /**
     * Sends six values, including location and province as strings. heartLive later repeats the
     * str, rid and uid values.
     */
    @GET("/usermic/liveMic/live")
    Observable<BaseResponse> goLive(@Query("type") int type,
                                        @Query("str") String str,
                                        @Query("rid") int rid,
                                        @Query("uid") int uid,
                                        @Query("location") String location,
                                        @Query("province") String province
    );//开播
    /**
     * Takes the same str, rid and uid that goLive sends, without type, location or province.
     */
    @GET("/usermic/liveMic/heartLive")
    Observable<BaseResponse> heartLive(@Query("str") String str,
                              @Query("rid") int rid,
                              @Query("uid") int uid);

    @GET("/usermic/voiceMic/reaponseMute")
    Observable<BaseResponse> responseMute(@Query("rid") int rid,
                                 @Query("type") int type);//响应静音请求

    //粉丝团列表
    @FormUrlEncoded
    @POST("room/fansGroup/getFansGroupList")
    Observable<BaseResponse<HostFansEntity>> getFansGroupList(@Field("to_uid") String to_uid, @Field("page") int pageNow);

    /**
     * The Java state is sent under the name mute, and num selects the seat.
     */
    @GET("/usermic/voiceMic/setMicMute")
    Observable<BaseResponse> setMicMute(@Query("rid") int rid,
                               @Query("mute") int state,
                               @Query("num") int num);

    /**
     * Follow status for followuid, read as FollowStateEntity.
     */
    @GET("/ucenter/follow/getFollowStatus")
    Observable<BaseResponse<FollowStateEntity>> getFollowStatus(@Query("followuid") String followuid);

    /**
     * Only rid is sent, as a String.
     */
    @GET("/room/roomLive/leaveRoom")
    Observable<BaseResponse> leaveRoom(@Query("rid") String rid);//离开房间

    /**
     * Only rid is sent, and only the outcome is read.
     */
    @GET("/room/roomLive/shareSock")
    Observable<BaseResponse> shareSock(@Query("rid") String rid);

    /**
     * As in grabWelfareRedPack, the String named rid is the red-pack id sent as red_pack_id, and
     * ridInt is the room.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/getRedPackInfo")
    Observable<BaseResponse<RedPackDetail>> getRedPackInfo(@Field("red_pack_id") String rid,
                                                             @Field("rid") int ridInt);

    /**
     * Returns a list, with filters supplied by the caller's map.
     */
    @FormUrlEncoded
    @POST("/room/roomList/popularAnchor")
    Observable<BaseResponse<List<PopularAnchorListsEntoty>>> getPopularAnchorList(@FieldMap HashMap<String, String> map);

    @GET("/ucenter/follow/mutualFollowList")
    Observable<BaseResponse<RoomManagerInvateEntity>> getMutualFollowList(@Query("page") int page);//page 页码

    //设置房间管理员
    @GET("/room/roomManage/addRoomManager")
    Observable<BaseResponse> addRoomManager(@Query("manage_uid") int manage_uid, @Query("rid") int rid);//manage_uid: 用户ID  rid: 房间ID

    //房间操作
    @GET("/usermic/voiceMic/operateUserMic")
    Observable<BaseResponse> operateUserMicType(@Query("rid") int rid, @Query("uid") int uid,
                                       @Query("type") int type);
    @GET(" /usermic/voiceMic/getMicList")
    Observable<BaseResponse<MicListEntity>> getMicList(@Query("rid") String rid);

    /**
     * The Java status goes out as is_open.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/setSwitch")
    Observable<BaseResponse> setTeamWarSwitch(@Field("rid") String rid, @Field("is_open") int status);

    /**
     * Every field comes from the caller's map, so the null-value rule from sendRedPack applies.
     */
    @FormUrlEncoded
    @POST("/ucenter/user/chatUserNum")
    Observable<BaseResponse> chatUserNum(@FieldMap HashMap<String, String> map);

    /**
     * Returns a LockMicResultEntity, and unlockAllMic reverses this with the same result type.
     */
    @GET("/usermic/voiceMic/lockAllMic")
    Observable<BaseResponse<LockMicResultEntity>> lockAllMic(@Query("rid") int rid);//锁定全麦

    /**
     * Takes uid first and then rid, the same order as removeRoomHost.
     */
    @GET("/room/roomHost/setRoomHost")
    Observable<BaseResponse> setRoomHost(@Query("uid") int uid, @Query("rid") int rid);

    /**
     * Reverses setRoomHost for the same uid and rid.
     */
    @GET("/room/roomHost/removeRoomHost")
    Observable<BaseResponse> removeRoomHost(@Query("uid") int uid, @Query("rid") int rid);

    /**
     * Approves user uid's mic request, with type passed as an int.
     */
    @GET("/usermic/voiceMic/allowUpMic")
    Observable<BaseResponse> allowUpMic(@Query("rid") int rid, @Query("uid") int uid, @Query("type") int type);

    /**
     * Same path as getUserInfo, but rid is never sent.
     */
    @GET("/ucenter/user/getUserInfo")
    Observable<BaseResponse<UserInfoEntity>> getUserInfoById(@Query("uid") String uid);

    /**
     * suffix and type go in the query, and the payload is a list of QiniuTokenEntity tokens.
     */
    @GET("/common/uploadImage/getImageUploadToken")
    Observable<BaseResponse<List<QiniuTokenEntity>>> getImageUploadToken(@Query("suffix") String suffix, @Query("type") int type);

    /**
     * Same path as getLockStatus, with the caller's map as the form body.
     */
    @FormUrlEncoded
    @POST("/room/roomLock/getIsLock")
    Observable<BaseResponse<LockStatusEntity>> getRoomLockStatus(@FieldMap HashMap<String, String> map);

    @GET("/usermic/voiceMic/unlockAllMic")
    Observable<BaseResponse<LockMicResultEntity>> unlockAllMic(@Query("rid") int rid);//解锁全麦

    /**
     * img_path rides in the URL query. Each map entry becomes one part named by its key and typed
     * by its RequestBody.
     */
    @Multipart
    @POST("/common/uploadImage/uploadPhoto")
    Observable<BaseResponse<List<UploadFileEntity>>> uploadPhoto(@Query("img_path") String imagTag, @PartMap Map<String, RequestBody> file);

    /**
     * This method returns a raw Call<ResponseBody> rather than the Observable<BaseResponse<...>> used
     * elsewhere. The caller reads and closes the body itself, and BaseResponse is never parsed
     * here.
     */
    @POST("/music/uploadMusic/applyRecommendMusic")
    @FormUrlEncoded
    Call<ResponseBody> applyRecommendMusic(@Field("music_singer") String songerName,
                                           @Field("music_name") String musicName,
                                           @Field("duration") String time,
                                           @Field("size") String size,//文件大小
                                           @Field("key") String qiniuKey,
                                           @Field("third") int fromRadio,
                                           @Field("type") int type);

    @GET("/common/search/index")
    Observable<BaseResponse<List<RoomListSearchEntity>>> searchRoom(@QueryMap HashMap<String, String> map);

    /**
     * Reads the riddle game data for room rid.
     */
    @FormUrlEncoded
    @POST("/game/guessriddle/getGuessData")
    Observable<BaseResponse<GuessDataEntity>> getGuessData(@Field("rid") int rid);

    /**
     * Removes dstuid from room rid, both sent as ints.
     */
    @GET("room/roomRight/kickUser")
    Observable<BaseResponse> kickUser(@Query("rid") int rid, @Query("dstuid") int uid);

    /**
     * type selects the kind of speaking ban applied to dstuid in room rid.
     */
    @GET("/room/roomRight/banSpeak")
    Observable<BaseResponse> banSpeak(@Query("type") int type, @Query("rid") int rid, @Query("dstuid") int uid);

    /**
     * Sends the identical request to addFollow.
     */
    @GET("/ucenter/follow/addFollow")
    Observable<BaseResponse> addFollow2(@Query("followuid") String followuid);

    /**
     * Same map rules as searchRoom, but the result is a list of UserListSearchEntity.
     */
    @GET("/common/search/searchUser")
    Observable<BaseResponse<List<UserListSearchEntity>>> searchUser(@QueryMap HashMap<String, String> map);

    /**
     * Ends the team-war game in room rid.
     */
    @FormUrlEncoded
    @POST("/game/teamWarGame/overGame")
    Observable<BaseResponse> overGame(@Field("rid") int rid);

    /**
     * cancelRoomManagerAgain sends the identical request.
     */
    @GET("/room/roomManage/cancleRoomManager")
    Observable<BaseResponse> cancelRoomManager(@Query("manage_uid") int manage_uid, @Query("rid") int rid);

    /**
     * micPos goes out as num, and type is sent alongside it.
     */
    @GET("/usermic/voiceMic/lockMic")
    Observable<BaseResponse<LockMicResultEntity>> lockMic(@Query("rid") int rid, @Query("num") int micPos, @Query("type") int type);

    /**
     * Reverses addFollow for the same followuid.
     */
    @GET("/ucenter/follow/cancleFollow")
    Observable<BaseResponse> cancelFollow(@Query("followuid") String followuid);

    /**
     * Room info changes come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("/room/roomInfoCheck/updateRoomInfo")
    Observable<BaseResponse> updateRoomInfo(@FieldMap HashMap<String, String> map);

    @GET("/usermic/voiceMic/clearRoomAllMicMoney")
    Observable<BaseResponse> clearRoomAllMicMoney(@Query("rid") int rid);

    /**
     * Pages managers, taking page first and then rid.
     */
    @GET("/room/roomManage/getManagerList")
    Observable<BaseResponse<List<MyManagerEntity>>> getManagerList(@Query("page") int page, @Query("rid") int rid);

    /**
     * The Java names pageSize and pageNum go out as pagesize and page.
     */
    @GET("/usermic/voiceMic/getRoomUser")
    Observable<BaseResponse<OnLineUserInfoEntity>> getRoomUser(@Query("rid") int rid, @Query("pagesize") int pageSize, @Query("page") int pageNum);

    /**
     * Posts the caller's map and parses RoomInfoCheckEntity.
     */
    @FormUrlEncoded
    @POST("/room/roomInfoCheck/getCheckRoomInfo")
    Observable<BaseResponse<RoomInfoCheckEntity>> getCheckRoomInfo(@FieldMap HashMap<String, String> map);

    @GET("/usermic/voiceMic/clearMicApply")
    Observable<BaseResponse> clearMicApply(@Query("rid") int rid);//清除上麦申请

    /**
     * Same argument order and result type as getManagerList.
     */
    @GET("/room/roomHost/getRoomHostList")
    Observable<BaseResponse<List<MyManagerEntity>>> getRoomHostList(@Query("page") int page, @Query("rid") int rid);

    /**
     * Every query value comes from the caller's map.
     */
    @GET("/usermic/voiceMic/getIsFriendsSendSocket")
    Observable<BaseResponse> getIsFriendsSendSocket(@QueryMap HashMap<String, String> map);

    /**
     * Parsed unwrapped into ARedEnvelopeDialogEntity, as with the other red-packet dialog calls.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/getRoomRedPackList")
    Observable<ARedEnvelopeDialogEntity> getRoomRedPackList(@Field("rid") int rid);//红包列表

    /**
     * Identical to cancelRoomManager.
     */
    @GET("/room/roomManage/cancleRoomManager")
    Observable<BaseResponse> cancelRoomManagerAgain(@Query("manage_uid") int manage_uid, @Query("rid") int rid);

    /**
     * Sends the backpack gift gid in quantity num for room rid.
     */
    @FormUrlEncoded
    @POST("/gift/redPack/sendBackpackRedPack")
    Observable<BaseResponse> sendBackpackRedPack(@Field("rid") int rid,
                                        @Field("gid") int gid,
                                        @Field("num") int num);

    @FormUrlEncoded
    @POST("/room/roomLock/unsetRoomLock")
    Observable<BaseResponse> unsetRoomLock(@Field("rid") String rid);//删除房间密码

    @FormUrlEncoded
    @POST("/gift/redPack/getSysRedPackRain")
    Observable<BaseResponse<RedPackRainEntity>> getSysRedPackRain(@Field("rid") int rid);//获取系统红包雨

    /**
     * The Java pageNum is sent as page.
     */
    @GET("/music/musicList/recommendMusicList")
    Observable<BaseResponse<List<OnlineMusicEntity>>> getRecommendMusicList(@Query("page") int pageNum,//推荐音乐列表
                                                                   @Query("pageSize") int pageSize);

    /**
     * Mutes or unmutes user uid in room rid.
     */
    @GET("/usermic/voiceMic/setUserMute")
    Observable<BaseResponse> setUserMute(@Query("rid") int rid, @Query("uid") int uid, @Query("mute") int mute);
    /**
     * The gift wall preview takes userid as a String.
     */
    @GET("/gift/giftWall/getUserViewList")
    Observable<BaseResponse<List<GiftPreviewEntity>>> getUserViewList(@Query("userid") String userid);

    @GET("/dynamic/dynamicList/getUserPreviewList")
    Observable<BaseResponse<UserInfoDynamicDataEntity>> getUserPreviewList(@Query("uid") String uid);//用户数据

    /**
     * Reads pending mic applications as ApplyMicEntity.
     */
    @GET("/usermic/voiceMic/applyList")
    Observable<BaseResponse<ApplyMicEntity>> getApplyList(@Query("rid") String rid);

    /**
     * The anchor is identified by to_uid.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/getTrueLoveInfo")
    Observable<BaseResponse<TrueLoveInfoEntity>> getTrueLoveInfo(@Field("to_uid") String to_uid);

    /**
     * Pages the fans rank for to_uid.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/fansRankList")
    Observable<BaseResponse<TrueLoveListEntity>> getTrueLoveFansRankList(@Field("to_uid") String to_uid, @Field("page") int page);

    /**
     * Posts the new title for to_uid, and the payload is read as a plain Object.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/editFanTitle")
    Observable<BaseResponse<Object>> editFanTitle(@Field("to_uid") String to_uid, @Field("title") String title);

    /**
     * Returns the task list for to_uid as TrueLoveTaskEntity.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/taskList")
    Observable<BaseResponse<TrueLoveTaskEntity>> getTrueLoveTaskList(@Field("to_uid") String to_uid);

    /**
     * type is an int sent together with to_uid.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/setRepresent")
    Observable<BaseResponse<Object>> setTrueLoveRepresent(@Field("to_uid") String to_uid, @Field("type") int type);

    /**
     * Takes to_uid first and then rid, while buyTrueLoveWithGuardCard takes rid first, so callers
     * must watch the argument order.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/buyTrueLove")
    Observable<BaseResponse<BuyTrueLoveEntity>> buyTrueLove(@Field("to_uid") String to_uid, @Field("rid") String rid);

    /**
     * Argument order is rid then to_uid, the reverse of buyTrueLove.
     */
    @FormUrlEncoded
    @POST("/room/trueLove/guardBuyTrueLove")
    Observable<BaseResponse<GuardBuyTrueEntity>> buyTrueLoveWithGuardCard(@Field("rid") String rid, @Field("to_uid") String to_uid);

    /**
     * Fetched with no parameters and parsed as GuardCardEntity.
     */
    @GET("/room/trueLove/getGuardCardNum")
    Observable<BaseResponse<GuardCardEntity>> getGuardCardNum();

    /**
     * The balance is read as BalanceData with no parameters.
     */
    @GET("/ucenter/user/getBalance")
    Observable<BaseResponse<BalanceData>> getBalance();

    /**
     * Call token for a one-to-one call; the map holds to_uid, type and channel_name.
     */
    @GET("/ucenter/chat/getAudioToken")
    Observable<BaseResponse<AudioTokenEntity>> getAudioToken(@QueryMap HashMap<String, String> map);

    /**
     * Same endpoint as getAudioToken, read as the match screens' token.
     */
    @GET("/ucenter/chat/getAudioToken")
    Observable<BaseResponse<FastMatchTokenEntity>> getMatchToken(@QueryMap HashMap<String, String> map);

    /**
     * The form field path is separate from the URL path.
     */
    @FormUrlEncoded
    @POST("/ucenter/reportBlack/reportUser")
    Observable<BaseResponse> reportUser(@Field("type") int type, @Field("uid") String uid, @Field("contactway") String contactway,
                                        @Field("path") String path, @Field("content") String content);

    // the anchor's greeting lines (搭讪语): the list, a save (a JSON array of {hitchhike_id?, hitchhike}), a delete
    @GET("/ucenter/hitchhike/getHitchhikeList")
    Observable<BaseResponse<List<com.lanlanex.ubchat.liveroom.data.model.AnchorHikeEntity>>> getHitchhikeList();

    /**
     * hitchhike_list is one String holding the whole list, so the caller serialises it before the
     * call.
     */
    @FormUrlEncoded
    @POST("/ucenter/hitchhike/setHitchhike")
    Observable<BaseResponse<Object>> setHitchhike(@Field("hitchhike_list") String hitchhikeList);

    /**
     * Deletes one greeting by its id, which is sent as a String.
     */
    @FormUrlEncoded
    @POST("/ucenter/hitchhike/delHitchhike")
    Observable<BaseResponse<Object>> delHitchhike(@Field("hitchhike_id") String hitchhikeId);

}
