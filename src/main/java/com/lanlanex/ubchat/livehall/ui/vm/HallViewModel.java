/*
 * A view model for the hall screens that forwards requests to HallRepository. Most methods also
 * pass an event key naming the result. Most keys are instance fields created through EventKeys
 * when the model is built, while the room-type keys are plain strings derived from the type.
 * requestWaitCall is the one method that posts its own result, on LiveBus under
 * waitCallEventKeyBus.
 */
package com.lanlanex.ubchat.livehall.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppConfig;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.livehall.helper.HallRoomConverter;
import com.lanlanex.ubchat.common.network.callback.BaseObserver;
import com.lanlanex.ubchat.livehall.data.repository.HallRepository;
import com.lanlanex.ubchat.livehall.data.model.WaitCallEntity;

import java.util.HashMap;

public class HallViewModel extends AbsViewModel<HallRepository> {

    public HallViewModel(Application application) {
        super(application);
    }

    /**
     * Each key is an instance field, so a listener must read it from the same view model instance
     * that issues the request.
     */
    public String sessionKey = EventKeys.createKey();
    public String chatKey = EventKeys.createKey();
    public String roomKey = EventKeys.createKey();
    public String matchKey = EventKeys.createKey();
    public String inviteKey = EventKeys.createKey();
    public String reportKey = EventKeys.createKey();
    public String giftKey = EventKeys.createKey();
    public String rechargeKey = EventKeys.createKey();
    public String hangUpKey = EventKeys.createKey();
    public String followKey = EventKeys.createKey();
    public String blockKey = EventKeys.createKey();
    public String userKey = EventKeys.createKey();
    public String kickKey = EventKeys.createKey();
    public String muteKey = EventKeys.createKey();
    public String voiceKey = EventKeys.createKeyFor("");
    public String pageKey = EventKeys.createKeyFor("");
    public String queryKey = EventKeys.createKeyFor("");
    public String refreshKey = EventKeys.createKeyFor("");
    public String searchKey = EventKeys.createKeyFor("");
    public String tagKey = EventKeys.createKeyFor("");
    /**
     * requestWaitCall posts under waitCallEventKeyBus, not under this field.
     */
    public String waitCallEventKey = EventKeys.createKey();
    public String bannerKey = EventKeys.createKey();
    public String ticketKey = EventKeys.createKey();
    public String orderKey = EventKeys.createKey();
    public String noticeKey = EventKeys.createKeyFor("");
    public String inboxKey = EventKeys.createKeyFor("");
    public String drawKey = EventKeys.createKeyFor("");
    public String levelKey = EventKeys.createKeyFor("");
    public String badgeKey = EventKeys.createKeyFor("");
    public String titleKey = EventKeys.createKeyFor("");
    public String coinKey = EventKeys.createKeyFor("");
    public String beckonKey = EventKeys.createKey();
    public String logKey = EventKeys.createKey();
    public String listKey = EventKeys.createKey();
    public String infoKey = EventKeys.createKey();
    public String todayFateListKey = EventKeys.createKey();
    public String hallUserListKey = EventKeys.createKey();
    public String submitReportKey = EventKeys.createKey();
    public String updateProfileKey = EventKeys.createKey();
    public String queryBalanceKey = EventKeys.createKey();
    public String fetchGiftsKey = EventKeys.createKey();
    public String pollKey = EventKeys.createKey();
    public String fetchHistoryKey = EventKeys.createKey();
    public String leaveRoomKey = EventKeys.createKey();
    public String fastMatchCheckKey = EventKeys.createKey();
    public String fetchTagsKey = EventKeys.createKey();
    public String waitCallEventKeyBus = EventKeys.createKey();

    /**
     * Clears the matching flag in UserManager before the request; the uid list is sent as one
     * string.
     */
    public void beckon(String uidList) {
        UserManager.isMatching = false;
        mRepository.beckon(uidList, beckonKey);
    }

    /**
     * province and city must be non-null because replace is called on both.
     */
    public void updateLocation(String lat, String lng, String province, String city) {
        mRepository.updateLocation(lat, lng, province.replace("", "").replace("", ""),
                city.replace("", "").replace("", ""));
    }

    public void loadTodayFate() {
        mRepository.loadTodayFate(todayFateListKey);
    }

    public void loadHallUserList(HashMap<String, String> params) {
        mRepository.loadHallUserList(hallUserListKey, params);
    }

    public void submitReport(HashMap<String, String> params) {
        mRepository.submitReport(submitReportKey, params);
    }

    public void updateProfile(HashMap<String, String> params) {
        mRepository.updateProfile(updateProfileKey, params);
    }

    public void queryBalance(HashMap<String, String> params) {
        mRepository.queryBalance(queryBalanceKey, params);
    }

    public void fetchGifts(HashMap<String, String> params) {
        mRepository.fetchGifts(fetchGiftsKey, params);
    }

    public void fetchHistory(HashMap<String, String> params) {
        mRepository.fetchHistory(fetchHistoryKey, params);
    }

    public void leaveRoom(String liveKey) {
        mRepository.leaveRoom(liveKey, leaveRoomKey);
    }

    public void fetchFastMatchCheck(HashMap<String, String> params) {
        mRepository.fetchFastMatchCheck(fastMatchCheckKey, params);
    }

    public void fetchTags(HashMap<String, String> params) {
        mRepository.fetchTags(fetchTagsKey, params);
    }

    /**
     * Sends an empty parameter map. On success the result is cast to WaitCallEntity and posted;
     * onFailure is empty, so a failed request sends no event.
     */
    public void requestWaitCall() {
        HashMap<String, String> params = new HashMap<>();
        mRepository.requestWaitCall(params, new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                publishWaitCall((WaitCallEntity) o);
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            public void publishWaitCall(WaitCallEntity waitCallEntity) {
                LiveBus.getDefault().postEvent(waitCallEventKeyBus, waitCallEntity);
            }
        });
    }

    // ---- 大厅 fragments and the online match screen (hall part)
    public String todayFateKey = todayFateListKey;
    /**
     * Keys for the hall fragments and the online match screen. todayFateKey above holds the same
     * string as todayFateListKey, so loadTodayFate results arrive under both names.
     */
    public String matchResultEvent = EventKeys.createKey();
    public String roomListKey = EventKeys.createKey();
    public String eventKeyScreen = EventKeys.createKey();
    public String friendOnlineListKey = EventKeys.createKey();
    public String xwRoomListKey = EventKeys.createKey();
    public String bannerEventKey = EventKeys.createKey();
    public String stealthEventKey = EventKeys.createKey();
    public String activityStatusEventKey = EventKeys.createKey();

    /**
     * These keys depend only on the room type, e.g. roomType 2 gives "hall_home_index_2", so any
     * caller can rebuild them without this instance.
     */
    public String homeIndexKey(int roomType) {
        return "hall_home_index_" + roomType;
    }

    public String recommendKey(int roomType) {
        return "hall_recommend_" + roomType;
    }

    public String lockStatusKey(int roomType) {
        return "hall_lock_status_" + roomType;
    }

    public String responseKey(int roomType) {
        return "hall_response_" + roomType;
    }

    /** 在线匹配: joins the queue; requestMatch() asks for the partner, posted under matchResultEvent */
    public void matchUser(String uid) {
        // Unlike the other requests, no event key is passed here.
        mRepository.joinOnlineMatch(uid);
    }

    public void requestMatch() {
        mRepository.randomMatch(matchResultEvent);
    }

    /** 交友大厅 banners */
    public void loadHallBanner() {
        mRepository.loadHallBanner(bannerKey);
    }

    public void requestBannerData() {
        mRepository.loadHallBanner(bannerEventKey);
    }

    public void requestSignInData(String key) {
        mRepository.loadSignInData(key);
    }

    public void requestUserStatus() {
        mRepository.loadUserActivityStatus(activityStatusEventKey);
    }

    public void loadHomeIndex(int roomType) {
        mRepository.loadHomeIndex(roomType, homeIndexKey(roomType));
    }

    /**
     * Fixed arguments, room type 1, page size 50 and page 0, with results under roomListKey.
     * loadRooms(3, 20, 1) instead uses the key "hall_recommend_3".
     */
    public void loadRecommend() {
        mRepository.loadRecommendRooms(1, 50, 0, roomListKey);
    }

    public void loadRooms(int roomType, int pageSize, int page) {
        mRepository.loadRecommendRooms(roomType, pageSize, page, recommendKey(roomType));
    }

    /** 频道房间列表, posted under the tab's name */
    public void getRoomList(int tabId, int page, String tabName) {
        mRepository.loadTabRooms(tabId, page, tabName);
    }

    /**
     * Despite its name, this only checks the room lock; the result is posted under
     * lockStatusKey(roomType).
     */
    public void joinRoom(int roomType, String rid) {
        mRepository.checkRoomLock(rid, lockStatusKey(roomType));
    }

    /**
     * The password check's result uses responseKey(roomType), separate from the lock-status key.
     */
    public void joinLockedRoom(int roomType, String rid, String password) {
        mRepository.checkRoomPassword(rid, password, responseKey(roomType));
    }

    /**
     * These tab-name variants take their keys from HallRoomConverter instead of the room-type
     * helpers.
     */
    public void checkRoomLock(String rid, String tabName) {
        mRepository.checkRoomLock(rid, HallRoomConverter.getLockStatusKey(tabName));
    }

    public void checkRoomPassword(String rid, String tabName, String password) {
        mRepository.checkRoomPassword(rid, password, HallRoomConverter.getEnterRoomKey(tabName));
    }

    public String getFloatTitle() {
        return "是否退出当前直播间，进入新的直播间？";
    }

    /**
     * Returns exactly the same text as getFloatTitle.
     */
    public String getLeaveRoomTip() {
        return getFloatTitle();
    }

    /** A room saved before leaving is entered again only when no room is open now. */
    public boolean canEnterSavedRoom() {
        return !AppConfig.isInRoom;
    }

    public void clearSavedRoom() {
        AppConfig.savedRoomJson = null;
    }

    /**
     * sex is converted with String.valueOf, so a null argument is sent as the text "null".
     */
    public void getFriendCertificationList(int page, Object sex) {
        mRepository.loadFriendCertificationList(page, String.valueOf(sex), friendOnlineListKey);
    }

    public void getFriendXWList(int type, int pageable) {
        mRepository.loadXwRoomList(type, pageable, xwRoomListKey);
    }

    /**
     * The caller supplies the key the sign-in result is identified by.
     */
    public void signIn(String key) {
        mRepository.signIn(key);
    }
}
