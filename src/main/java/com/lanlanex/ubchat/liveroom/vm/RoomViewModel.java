/*
 * Connects the live-room screens to RoomRepository. Most methods pass their arguments straight to
 * the repository held in model, sometimes adding an event key or a fixed endpoint path. Results
 * come back in one of three ways. Many calls give the repository an event key, which may be one of
 * this instance's generated key fields, a LiveEventKeys or LiveBusKeys constant, or a key the
 * caller supplies. Others take a ResultCallback. The broadcast methods build in-process Intents
 * themselves. loadFriendRoom shows the event-key pattern in full by posting its own result on
 * LiveBus, and the generated key fields are the only state the class keeps.
 */
package com.lanlanex.ubchat.liveroom.vm;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.RedPackRainEntity;
import com.lanlanex.ubchat.common.data.model.RedPackRainResultEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.liveroom.data.chat.RoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeCheckIsRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeDialogEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GetGiftBagEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

import java.util.HashMap;
import java.util.List;

/**
 * The generic argument makes model, inherited from AbsViewModel, a RoomRepository, and the
 * forwarding methods below call into it.
 */
public class RoomViewModel extends AbsViewModel<RoomRepository> {

    /**
     * Each key field is filled from IdGenerator when the instance is built, so every instance has
     * its own set of keys. A screen must observe the field of the same instance it made the
     * request through, or it will be watching a key that this request never uses.
     */
    public String hostFansKey = IdGenerator.generateId();

    public String sessionId = IdGenerator.generateId();

    public String recommendListsKey = IdGenerator.generateId();

    public String newPartyListKey = IdGenerator.generateId();

    public String beckoningRoomsKey = IdGenerator.generateId();

    public String popularAnchorsKey = IdGenerator.generateId();

    public String chatUserNumKey = IdGenerator.generateId();

    public String lockStatusKey = IdGenerator.generateId();

    public String bannerKey = IdGenerator.generateId();

    public String beckoningBannerKey = IdGenerator.generateId();

    public String clearMicApplyKey = IdGenerator.generateId();

    public String customRoomBgKey = IdGenerator.generateId();

    /**
     * This is the key for loadFriendRoom's result, and it receives a FriendRoomInfo on success and
     * on failure alike.
     */
    public String friendRoomEvent = IdGenerator.generateId();

    public String msgId = IdGenerator.generateId();

    public String roomInfo = IdGenerator.generateId();

    public String closeButton = IdGenerator.generateId();
    // 红包列表：点“发红包”、选中一个红包去抢、查看红包详情
    public String sendRedPackClickKey = IdGenerator.generateId();
    public String grabRedPackClickKey = IdGenerator.generateId();
    public String redPackDetailKey = IdGenerator.generateId();


    public RoomViewModel(Application application) {
        super(application);
    }

    public void onRoomInfoChanged(RoomInfoEntity roomInfo) {

    }

    /**
     * roomSwitch is passed on unchanged, while fetchRoomInfo below calls the repository variant
     * that has no such flag.
     */
    public void fetchRoomInfoWithSwitch(String rid, boolean roomSwitch) {
        model.fetchRoomInfoWithSwitch(rid, roomSwitch);
    }

    public void fetchRoomInfo(String rid) {
        model.fetchRoomInfo(rid);
    }

    /**
     * The result goes only to the callback.
     */
    public void compressAndUploadCover(HashMap<String, String> params, ResultCallback<BaseResponse> callback) {

        model.compressAndUploadCover(params, callback);
    }

    /**
     * Like compressAndUploadCover, this takes a ResultCallback from the caller instead of an event
     * key, so the caller handles the outcome directly.
     */
    public void updateRoomInfo(HashMap<String, String> params, ResultCallback<BaseResponse> callback) {

        model.updateRoomInfo(params, callback);
    }


    public void checkRoomInfo(HashMap<String, String> params) {

        model.checkRoomInfo(params);
    }


    public void fetchOnLineUsers(int roomId, int offset, int page, UserEntity userEntity) {
        model.fetchOnLineUsers(roomId, offset, page, userEntity);
    }

    /**
     * The two topic updates pass different fixed keys, SAVE_ROOM_MANAGE_INFO here and
     * ROOM_MESSAGE_KEY in updateRoomTopic, so their results reach different observers.
     */
    public void updateRoomTopicWithTag(int rid, String title, String content, String tag) {
        model.updateRoomTopicWithTag(LiveEventKeys.SAVE_ROOM_MANAGE_INFO, rid, title, content, tag);
    }

    public void updateRoomTopic(int rid, String content) {
        model.updateRoomTopic(LiveEventKeys.ROOM_MESSAGE_KEY, rid, content);
    }

    /**
     * @param speakText 文本消息
     * @param emojiId   emoji表情
     */
    public void broadcastSpeech(String speakText, String emojiId, UserEntity user) {
        // Every broadcast here uses the action "com.lanlanex.ubchat.send_message", and receivers
        // pick the branch from "msg_type". LocalBroadcastManager keeps it inside this process.
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.send_message");
        intent.putExtra("msg_content", speakText);
        intent.putExtra("msg_emojid", emojiId);
        // With a target user, msg_type is sendSpeak2Other and the user goes into msg_user. With
        // null, msg_type is sendSingleSpeak and msg_user is never added, so it only exists in the
        // first branch.
        if (user != null) {
            intent.putExtra("msg_type", "sendSpeak2Other");
            intent.putExtra("msg_user", user);
        } else {
            intent.putExtra("msg_type", "sendSingleSpeak");
        }
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    public void broadcastCollection(EnterMsgBodyEntity enterMsgBodyEntity) {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.send_message");
        // Here msg_content holds the EnterMsgBodyEntity itself, not a String as in
        // broadcastSpeech, so a sendCollection receiver has to read that extra as the entity type.
        intent.putExtra("msg_content", enterMsgBodyEntity);
        intent.putExtra("msg_type", "sendCollection");
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }
    public void broadcastText(String text) {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.send_message");
        // No msg_type extra is set, so a receiver that branches on msg_type reads null for this
        // broadcast and has only msg_content to work with.
        intent.putExtra("msg_content", text);
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }
    /**
     * @param speckyText 文本消息
     * @param emojis   emoji表情
     */
    public void broadcastGifSpeech(String speckyText, String emojis, UserEntity user) {

        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.send_message");
        // This uses msg_content2 and msg_emojid2 instead of msg_content and msg_emojid. Receivers
        // of sendSpeakGifther and sendSingleGifSpeak must therefore read different extras than
        // they do for broadcastSpeech.
        intent.putExtra("msg_content2", speckyText);
        intent.putExtra("msg_emojid2", emojis);
        if (user != null) {
            intent.putExtra("msg_type", "sendSpeakGifther");
            intent.putExtra("msg_user", user);
        } else {
            intent.putExtra("msg_type", "sendSingleGifSpeak");
        }
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }
    public void broadcastEmoji( ExpressionEntity emojiBody) {
        Intent intent = new Intent();
        intent.setAction("com.lanlanex.ubchat.send_message");
        // The ExpressionEntity travels alone under msg_emoj, and no msg_content is added for this
        // type.
        intent.putExtra("msg_type", "send_emoj");
        intent.putExtra("msg_emoj", emojiBody);
        LocalBroadcastManager.getInstance(AppMemContext.appContext).sendBroadcast(intent);
    }

    public void fetchGiftFathers(int position) {
        // The second argument is always 1, so callers can pick only the position.
        model.fetchGiftFathers(position, 1);

    }


    public void fetchFansGroupInfo(String toUid) {
        model.fetchFansGroupInfo(toUid);

    }

    public void joinFansGroup(HashMap<String, String> params) {

        model.joinFansGroup(params);
    }


    public void fetchHostFans(String hostId, int page) {

        // Sends the hostFansKey field, which is a generated event key, not the room id of the caller;
        // hostId and page travel as separate arguments.
        model.fetchHostFans(hostFansKey, hostId, page);
    }


    public void wipeFansGroup(String toUid, String roomId) {
        model.wipeFansGroup(toUid, roomId);

    }

    public void loadFriendRoom(String rid) {
        RoomRepository repository = model;
        // Unlike most methods here, the repository result returns to this anonymous ApiSubscriber,
        // which republishes it on LiveBus under this instance's friendRoomEvent.
        repository.fetchFriendRoomInfo(rid, new ApiSubscriber<FriendRoomInfo>() {
            @Override
            public void onData(FriendRoomInfo friendRoomInfo) {
                LiveBus.getInstance().postValue(friendRoomEvent, friendRoomInfo);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                // On failure an empty FriendRoomInfo is posted rather than nothing, so the
                // observer still receives a value. It has to tell a failed load from a real one by
                // the object's contents, because errMsg and errCode are not passed on.
                LiveBus.getInstance().postValue(friendRoomEvent, new FriendRoomInfo());
            }
        });
    }

    public void shareRoom(String roomId) {
        model.shareRoom(roomId);

    }

    public void setRoomChatType(String roomId, int chatType) {

        model.setRoomChatType(roomId, chatType);
    }

    public void fetchPkStatus(String roomId) {

        model.fetchPkStatus(roomId);
    }

    public void getStockGift(String token) {

        model.getStockGift(token);
    }
    public void getFansGiftList() {
        model.getFansGiftList();

    }

    public void getFreeGiftList() {
        model.getFreeGiftList();

    }

    public void fetchExpressions() {
        model.fetchExpressions();

    }

    public void sendGift(boolean toAll, int rid, String dstUid, int giftId, int count, int isStock, int os, int isRunway, int isAll) {

        // 为 true 时多带 isAll 参数
        if (toAll) {
            // Only this branch passes isAll; when toAll is false the value is ignored.
            model.sendGiftToAll(rid, dstUid, giftId, count, isStock, os, isRunway, isAll);
        } else {
            model.sendGift(rid, dstUid, giftId, count, isStock, os, isRunway);
        }
    }

    public void fetchHourRank(int rid) {
        model.fetchHourRank(rid);
    }

    public void fetchTopic(int rid) {
        model.fetchTopic(rid);
    }

    public void sendRedPack(HashMap<String, String> params) {

        model.sendRedPack(params);
    }

    public void fetchRedPackConfigs(HashMap<String, String> params) {

        model.fetchRedPackConfigs(params);
    }

    public void fetchFansRedPackAnchors(String rId) {
        model.fetchFansRedPackAnchors(rId);
    }

    public void fetchSendRedPackLogs(HashMap<String, String> params) {
        model.fetchSendRedPackLogs(params);
    }

    public void getUserGrabRedPackLog(HashMap<String, String> params) {
        model.getUserGrabRedPackLog(params);
    }

    public void postSystemMessage(String content) {
        model.postSystemMessage(content);
    }

    public void roomClear(String roomId) {
        model.roomClear(roomId);
    }

    public void fetchFollowState(String followUid, String eventKey) {
        model.fetchFollowState(followUid, eventKey);

    }

    public void goLive(int type, String str, int rid, int uid, String location, String province) {
        model.goLive(type, str, rid, uid, location, province);
    }

    /**
     * The mic calls that take eventKey let the caller choose the key the result comes back under.
     * The int-only mic calls such as cancelMic and setMicMuteAll pass no key at all.
     */
    public void fetchMicList(String eventKey, String roomId) {

        model.fetchMicList(eventKey, roomId);
    }

    public void getMicSync(String eventKey, String roomId, String micList) {
        model.getMicSync(eventKey, roomId, micList);

    }

    public void setMicMuteAll(int mute, int roomId) {
        model.setMicMuteAll(mute, roomId);

    }

    public void downMic(String eventKey, int roomId, int type) {

        model.downMic(eventKey, roomId, type);
    }

    /**
     * This makes exactly the same repository call, with the same arguments, as setRoomBackImg
     * below; the two entry points differ only in name.
     */
    public void setRoomBackImgFromBackgroundDialog(int id, int rid) {
        model.setRoomBackImg(id, rid);

    }

    public void setRoomBackImg(int id, int rid) {
        model.setRoomBackImg(id, rid);

    }

    public void addFollow2(String followUid) {

        model.addFollow2(followUid);
    }

    public void getRoomHotRank(int rid, int page, int size) {

        model.getRoomHotRank(rid, page, size);
    }
    public void getRoomHotRankWeek(int rid, int page, int size) {

        model.getRoomHotRankWeek(rid, page, size);
    }
    public void getRoomHotRankMonth(int rid, int page, int size) {

        model.getRoomHotRankMonth(rid, page, size);
    }
    public void getRoomCharmRank(int rid, int page, int size) {

        model.getRoomCharmRank(rid, page, size);
    }
    public void getRoomCharmRankMonth(int rid, int page, int size) {

        model.getRoomCharmRankMonth(rid, page, size);

    }
    public void getRoomCharmRankWeek(int rid, int page, int size) {

        model.getRoomCharmRankWeek(rid, page, size);


    }

    public void fetchBeckoningList(int rid, int page, int count) {

        model.fetchBeckoningList(rid, page, count);
    }
    /**
     * micNum is a boxed Integer and is passed on as it is, null included.
     */
    public void requestMic(String eventKey, int roomId, Integer micNum) {

        model.requestMic(eventKey, roomId, micNum);
    }

    public void cancelMic(int roomId) {
        model.cancelMic(roomId);


    }

    public void changeMicSite(int roomId, int micNum) {
        model.changeMicSite(roomId, micNum);

    }

    public void fetchUserInfo(String eventKey, String uid) {
        model.fetchUserInfo(eventKey, uid);

    }

    public void fetchUserInfoInRoom(String eventKey, String uid, String roomId) {
        model.fetchUserInfoInRoom(eventKey, uid, roomId);

    }

    public void getApplyList(String eventKey, String roomId) {
        model.getApplyList(eventKey, roomId);

    }

    public void upMic(String eventKey, int roomId, int type) {
        model.upMic(eventKey, roomId, type);

    }

    public void responseMute(int roomId, int type) {
        model.responseMute(roomId, type);

    }



    /**
     * setMicMute targets a mic seat by micNum, while setUserMute below targets a person by uid;
     * both carry a mute value through unchanged.
     */
    public void setMicMute(int rid, int micNum, int mute) {
        model.setMicMute(rid, micNum, mute);

    }
    public void setUserMute(int roomId, int uid, int mute) {

        model.setUserMute(roomId, uid, mute);
    }

    public void applyDownMic(String eventKey, int roomId) {
        model.applyDownMic(eventKey, roomId);

    }

    public void kickUserFromMic(int rid, int uid) {

        model.kickUserFromMic(rid, uid);
    }

    public void allowUpMicAndPost(int rid, int uid, int type) {

        model.allowUpMicAndPost(rid, uid, type);
    }
    public void banSpeak(int type, int roomId, int uid) {

        model.banSpeak(type, roomId, uid);

    }
    public void changeMicVoice(int roomId, int mute) {
        model.changeMicVoice(roomId, mute);

    }
    /**
     * This is the same repository call as changeMicVoice with the same two arguments.
     */
    public void changeMicVoiceAgain(int roomId, int mute) {
        model.changeMicVoice(roomId, mute);


    }

    public void addRoomManager(int manageUid,  int roomId) {
        model.addRoomManager(manageUid, roomId);

    }

    public void removeManager(int manageUid, int roomId) {
        model.removeManager(manageUid, roomId);

    }
    public void setRoomHost(int uid,int roomId) {
        model.setRoomHost(uid, roomId);

    }

    public void fetchRoomAudience(int roomId ,int pageSize, int page) {
        model.fetchRoomAudience(roomId, pageSize, page);

    }

    public void addFollow(String eventKey, String followUid) {

        model.addFollow(eventKey, followUid);
    }
    public void cancelFollow(String eventKey, String followUid) {

        model.cancelFollow(eventKey, followUid);
    }


    public void removeRoomHost(int uid, int roomId) {
        model.removeRoomHost(uid, roomId);

    }

    public void allowUpMicWithoutPost( int roomId, int uid, int type) {

        model.allowUpMicWithoutPost(roomId, uid, type);
    }

    public void leaveRoom(String roomId) {
        model.leaveRoom(roomId);
    }

    public void fetchUserInRoom(String uid, int roomId) {
        model.fetchUserInRoom(uid, roomId);

    }

    /**
     * This method and the lock, game and animation methods below pass a fixed endpoint path as the
     * first argument, so the path for each call is set here and not in the caller.
     */
    public void shareRoomSocket(String roomId) {
        model.shareSock("/room/roomLive/shareSock", roomId);
    }

    public void setRoomLock(String roomId, String password) {
        model.setRoomLock("/room/roomLock/setRoomLock", roomId, password);

    }

    public void unsetRoomLock(String roomId) {
        model.unsetRoomLock("/room/roomLock/unsetRoomLock", roomId);


    }


    public void verifyRoomLock(String roomId, String password) {
        model.verifyRoomLock("/room/roomLock/verifyRoomLock", roomId, password);

    }
    public void verifyRoomLockDirect(String roomId, String password) {

        // This is the same repository method as verifyRoomLock, called with the verifyRoomLock_d
        // path instead. The two differ only in the endpoint path.
        model.verifyRoomLock("/room/roomLock/verifyRoomLock_d", roomId , password);
    }




    /** games: the room's game list, posted on key for the play panel. */
    public void fetchGameList(String key) {
        model.fetchGameList(key);
    }

    public void setGrapHatGameStatus(String rId, int gameType) {
        model.setGrapHatGameStatus("/game/grapHatGame/setGameStatus", rId, gameType);

    }

    public void fetchAnimation() {
        model.fetchHeartResultSvga("/common/appResource/getAnimation");
    }

    public void setHeartBeatGuest(String roomId, int micNum) {


        model.setHeartBeatGuest("/game/grapHatGame/setHeartBeatGuest", roomId, micNum);
    }

    /**
     * Static, and returns the repository's fixed room info event key, not the recommendListsKey field of
     * this instance.
     */
    public static String getRoomInfoEventKey() {

        return RoomRepository.roomInfoEventKey;
    }




    public void getCurrGiftRanks(String roomId) {
        model.getCurrGiftRanks(roomId);
    }



    public void fetchUserDynamicData(String uid) {
        model.fetchUserDynamicData(uid);

    }

    public void fetchGiftPreview(String userId) {
        model.fetchGiftPreview(userId);
    }

    /**
     * The caller supplies the event key along with status, gameLen and topic, all passed on
     * unchanged.
     */
    public void setTeamWarGameStatus(String eventKey, String roomId, int status, int gameLen, String topic) {
        model.setTeamWarGameStatus(eventKey, roomId, status, gameLen, topic);
    }

    public void getManagerList(int page, int roomId) {

        model.getManagerList(page, roomId);
    }




    public void getRoomHostList(int page, int roomId) {
        model.getRoomHostList(page, roomId);


    }

    public void setRoomAutoMic(int roomId, int status) {
        model.setRoomAutoMic(roomId, status);

    }

    public void fetchRoomBackgrounds(String roomId, int type ) {
        model.fetchRoomBackgrounds(roomId, type);
    }

    public void getEssenceBackImg(int type) {
        model.getEssenceBackImg(type);
    }
    public void fetchMyRoomBackgrounds() {
        model.fetchMyRoomBackgrounds();
    }

    public void fetchRoomManageInfo(int roomId) {
        model.fetchRoomManageInfo(roomId);
    }

    public void getMutualFollowList(int page) {
        model.getMutualFollowList(page);
    }
    public void kickUser(int roomId, int uid) {
        model.kickUser(roomId, uid);
    }

    public void lockMic(int roomId, int micPos, int type) {
        model.lockMic(roomId, micPos, type);

    }
    public void unlockAllMic(int roomId) {
        model.unlockAllMic(roomId);

    }


    public void lockAllMic(int roomId) {
        model.lockAllMic(roomId);

    }

    public void fetchOnlineUserPage(int roomId, int offset, int page) {

        model.fetchOnlineUserPage(roomId, offset, page);
    }

    public void inviteUpMic(int roomId, int uid, String micNum) {
        model.inviteUpMic(roomId, uid, micNum);

    }
    public void setTeamWarSwitch(String roomId, int isOpen) {
        model.setTeamWarSwitch(roomId, isOpen);

    }
    public void sendBarrage(String roomId, String content, String type){
        model.sendBarrage(roomId, content, type);


    }

    public void fetchGameStatus(String roomId) {
        model.fetchGameStatus(roomId);
    }


    public void grabWelfareRedPack(String redPackId, int rid, boolean auto) {
        model.grabWelfareRedPack(redPackId, rid, auto);

    }

    public void fetchRedPackDetail(String redPackId, int rid, String eventKey) {

        model.fetchRedPackDetail(redPackId, rid, eventKey);

    }

    public void getEnterRoomConf(String eventKey) {

        model.getEnterRoomConf(eventKey);
    }


    public void fetchRoomInfoById(String roomId) {

        // This passes the fixed LiveEventKeys.ROOM_INFO_KEY rather than an instance key, so the
        // result is keyed the same whichever instance asked for it.
        model.fetchRoomInfoById(LiveEventKeys.ROOM_INFO_KEY, roomId);
    }

    public void fetchRoomName(String roomId) {

        model.fetchRoomName(roomId);
    }

    public void buyBackImg(String backId, String priceId, String roomId) {
        model.buyBackImg(backId, priceId, roomId);

    }

    public void fetchMyCollections(String token) {

        model.fetchMyCollections(token);
    }


    public void sendGauntlet(int roomId, int inviteRoomId, int gameLen) {

        model.sendGauntlet(roomId, inviteRoomId, gameLen);

    }

    public void setRoomWarStatus(int roomId, int sendRoomId, int status, int isAgree) {

        model.setRoomWarStatus(roomId, sendRoomId, status, isAgree);

    }

    public void clearRoomAllMicMoney(int roomId) {

        model.clearRoomAllMicMoney(roomId);
    }

    public void collectRoom(String roomId) {

        model.collectRoom(roomId);
    }

    public void fetchMyRooms() {
        model.fetchMyRooms();
    }

    public void cancelCollectRoom(String roomId) {

        model.cancelCollectRoom(roomId);
    }

    public void fetchCollectState(String roomId) {
        model.fetchCollectState(roomId);
    }



    public void requestImageUpload(String filePath, int count) {
        // filePath and count come from the caller, but the third argument is fixed here and
        // callers cannot choose it.
        model.requestImageUpload(filePath, count, "");
    }

    /**
     * The methods from here to fetchLockStatus(HashMap) send on this instance's generated key, so
     * the result lands under recommendListsKey, newPartyListKey and so on of the same instance.
     */
    public void fetchRecommendLists(HashMap<String, String> body) {

        model.fetchRecommendLists(recommendListsKey, body);
    }

    public void fetchNewPartyList(HashMap<String, String> body) {

        model.fetchNewPartyList(newPartyListKey, body);

    }

    public void fetchBeckoningRooms(HashMap<String, String> body) {

        model.fetchBeckoningRooms(beckoningRoomsKey, body);

    }

    public void fetchPopularAnchors(HashMap<String, String> body) {

        model.fetchPopularAnchors(popularAnchorsKey, body);

    }

    public void chatUserNum(HashMap<String, String> body) {

        model.chatUserNum( chatUserNumKey, body);

    }

    public void fetchLockStatus(HashMap<String, String> body) {

        model.fetchLockStatus( lockStatusKey, body);


    }

    /**
     * Uses the tag from the caller as the event key instead of lockStatusKey, and sends only "rid"
     * with the int converted to a string, for example 42 becomes "42".
     */
    public void fetchLockStatus(String tag, int roomId) {

        HashMap<String, String> body = new HashMap<>();
        body.put("rid", String.valueOf(roomId));
        model.fetchLockStatus( tag, body);
    }

    public void fetchBanner(String position) {
        // Same banner call as fetchBeckoningBanner; the two differ only in the key the result is
        // posted under, bannerKey here and beckoningBannerKey there.
        model.fetchBanner(position, bannerKey);
    }

    public void fetchBeckoningBanner(String position) {
        model.fetchBanner(position, beckoningBannerKey);
    }

    public void clearMicApply(int roomId) {
        // Like the list fetches above, clearMicApply and setCustomRoomBackImg pass this instance's
        // own clearMicApplyKey and customRoomBgKey.
        model.clearMicApply( clearMicApplyKey, roomId);
    }
    public void setCustomRoomBackImg(int uploadId, int roomId) {
        model.setCustomRoomBackImg( customRoomBgKey, uploadId, roomId);
    }

    public void overGame(int roomId) {
        model.overGame(roomId);
    }

    public void shoutAllChannel(int roomId, String content) {
        model.shoutAllChannel(roomId, content);

    }

    public void syncGiftResources() {

        model.syncGiftResources();
    }

    public void fetchRoomFightResult(String roomId) {

        model.fetchRoomFightResult(roomId);
    }

    public void fetchNoDisturbSetting(String eventKey, String uid) {
        model.fetchNoDisturbSetting(eventKey, uid);

    }

    public void delUserBack(String backId) {

        model.delUserBack(backId);
    }






    public void requestRedEnvelopeDialog(int roomId, ResultCallback<ARedEnvelopeDialogEntity> callback) {
        // The red-envelope methods return through a ResultCallback and have different names in the
        // repository. requestRedEnvelopeDialog calls fetchRedEnvelopeDialog and
        // checkRedEnvelopeRob calls checkRedEnvelopeRobbed, so trace them by the repository names.
        model.fetchRedEnvelopeDialog(roomId,callback);
    }


    public void checkRedEnvelopeRob(int roomId, String redId ,ResultCallback<ARedEnvelopeCheckIsRobEntity> callback) {
        model.checkRedEnvelopeRobbed(roomId,redId,callback);
    }


    /**
     * 抢红包
     */
    public void robRedEnvelope(int roomId, String redId , ResultCallback<ARedEnvelopeRobEntity> callback) {
        model.robRedEnvelope(roomId,redId,callback);
    }


    /**
     * 获取红包详情
     */
    public void fetchRedEnvelopeDetail(int roomId, String redId , ResultCallback<ARedEnvelopeRobDetailEntity> callback) {
        model.fetchRedEnvelopeRobDetail(roomId,redId,callback);
    }




    public void operateUserMicType(int roomId, int uid, int type) {
        model.operateUserMicType(roomId,uid,type);


    }

    /**
     * 获取礼物背包配置
     */
    public void requestGiftBag(String roomId, ResultCallback<List<GetGiftBagEntity>> callback) {
        // The gift bag arrives as a list in the callback and is not posted under any key of this
        // class.
        model.fetchGiftBag(roomId,callback);
    }

    public void getIsFriendsSendSocket(HashMap<String, String> body) {
        model.getIsFriendsSendSocket(body);
    }

    public void talkLove(String msgKey, String message, ResultCallback<BaseResponse<Object>> callback) {
        model.talkLove(msgKey,message,callback);

    }

    /**
     * 请求红包雨
     */
    public void requestRedPackRain(int roomId, ResultCallback<RedPackRainEntity> callback) {
         model.fetchRedPackRain(roomId,callback);
    }

    /**
     * 请求红包雨结果
     */
    public void requestRedPackRainResult(int roomId, String data, ResultCallback<RedPackRainResultEntity> callback) {
        // The data string is passed on unchanged alongside roomId, and the outcome returns through
        // the callback.
        model.submitRedPackRainResult(roomId, data, callback);
    }

    public void requestTrueLoveInfo(String eventKey, String uid) {
        model.fetchTrueLoveInfo(eventKey, uid);
    }

    public void requestFansRankList(String uid, int page) {
        model.fetchTrueLoveFansRank(uid, page);
    }

    public void editFanTitle(String uid, String title) {
        model.editFanTitle(uid, title);
    }

    public void requestTrueLoveTaskList(String uid) {
        model.fetchTrueLoveTaskList(uid);
    }

    public void setTrueLoveRepresent(String uid, int type) {
        model.setTrueLoveRepresent(uid, type);
    }

    public void buyTrueLove(String eventKey, String uid, String roomId) {
        // buyTrueLove takes the caller's event key with uid before roomId.
        // buyTrueLoveWithGuardCard below takes roomId first, passes it in that order, and uses the
        // fixed GUARD_BUY_TRUE_LOVE key instead.
        model.buyTrueLove(eventKey, uid, roomId);
    }

    public void buyTrueLoveWithGuardCard(String roomId, String uid) {
        model.buyTrueLoveWithGuardCard(LiveBusKeys.GUARD_BUY_TRUE_LOVE, roomId, uid);
    }

    public void requestGuardCardCount() {
        model.fetchGuardCardCount(LiveBusKeys.GUARD_CARD_INFO);
    }

    public void refreshBalance() {
        model.fetchBalance(LiveBusKeys.BALANCE_DATA);
    }

    public void requestAudioToken(String toUid, String channelName, String type) {
        // The three request fields are built from the arguments, so toUid "7", channelName "c1"
        // and type "1" give to_uid=7, type=1 and channel_name=c1. requestCallToken sends a
        // caller-built map under the same AUDIO_TOKEN key, so that key alone does not show which
        // method asked.
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type", type);
        params.put("channel_name", channelName);
        model.fetchCallToken(LiveBusKeys.AUDIO_TOKEN, params);
    }

    public void requestCallToken(HashMap<String, String> params) {
        model.fetchCallToken(LiveBusKeys.AUDIO_TOKEN, params);
    }

    public void requestVideoCall(HashMap<String, String> params) {
        // This calls the same repository method as the audio token requests but keys the result
        // VIDEO_CALL_TOKEN, so video and audio tokens stay apart.
        model.fetchCallToken(LiveBusKeys.VIDEO_CALL_TOKEN, params);
    }

    public void requestMatchToken(HashMap<String, String> params) {
        // Matching uses a separate repository method, fetchMatchToken, keyed FAST_MATCH_TOKEN.
        model.fetchMatchToken(LiveBusKeys.FAST_MATCH_TOKEN, params);
    }

    // the anchor's greeting lines (AnchorConversationSettingFragment)
    public void loadHikeList() {
        // Load, save and delete each use their own LiveBusKeys key, so the list, save results and
        // delete results are observed separately.
        model.fetchHikeList(LiveBusKeys.ANCHOR_HIKE_LIST);
    }

    public void submitHikeList(String hikeList) {
        model.saveHikeList(LiveBusKeys.ANCHOR_HIKE_SAVE, hikeList);
    }

    public void deleteHike(String hikeId) {
        model.deleteHike(LiveBusKeys.ANCHOR_HIKE_DELETE, hikeId);
    }
}
