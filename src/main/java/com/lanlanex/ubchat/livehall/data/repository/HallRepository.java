/*
 * Turns each API call into a subscription registered with addDisposable and publishes the outcome
 * through absPostData under a key, so screens observe keys rather than callbacks. Two helpers
 * decide what is posted: postResponse sends the whole response and postData sends only the data of
 * a code-200 response; both send null on failure. Most keys come from callers, but updateLocation,
 * chatCheck and joinOnlineMatch post under fixed keys. requestWaitCall and getWaitCallList pass
 * results straight to a caller's observer.
 */
package com.lanlanex.ubchat.livehall.data.repository;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.network.observer.BaseObserver;
import com.lanlanex.ubchat.livehall.data.BaseHallRepository;
import com.lanlanex.ubchat.livehall.data.model.WaitCallEntity;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 大厅: 用户列表, 今日缘分, 速配, 接待, 交友房间. Results are posted under the caller's keys.
 */
public class HallRepository extends BaseHallRepository {

    /** Posts the whole response under key (null when the request fails). */
    protected void postResponse(Observable<? extends BaseResponse> call, final String key) {
        // The response is posted even when its code is not 200, so observers must read the code
        // themselves; null means onFailure ran.
        addDisposable(call.compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        absPostData(key, response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        absPostData(key, null);
                    }
                }));
    }

    /** Posts the data of a successful response under key, null otherwise. */
    protected <T> void postData(Observable<BaseResponse<T>> call, final String key) {
        addDisposable(call.compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<T>>() {
                    @Override
                    public void onData(BaseResponse<T> response) {
                        // Any code other than 200 becomes null, so observers cannot tell a server
                        // refusal from a failure or from a code-200 response whose data is null.
                        absPostData(key, response.getCode() == 200 ? response.getData() : null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        absPostData(key, null);
                    }
                }));
    }

    /** 点亮 (心动) a user */
    public void beckon(String uid, String key) {
        // Sent as the uid_list query, so uid may hold several uids joined by commas; the whole
        // response is posted.
        postResponse(apiService.beckon(uid), key);
    }

    public void updateLocation(String lat, String lng, String province, String city) {
        // All four values go into a FieldMap, which Retrofit rejects when any value is null, so
        // callers need non-null strings.
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("province", province);
        params.put("city", city);
        // Fixed key, so every location report from any caller posts to the same observers.
        postResponse(apiService.updateLocation(params), "hall_location");
    }

    /** 今日缘分 list */
    public void loadTodayFate(String key) {
        postData(apiService.getTodayFate(), key);
    }

    /** 大厅用户列表 */
    public void loadHallUserList(String key, Map<String, String> params) {
        postData(apiService.getHallUserList(params), key);
    }

    public void submitReport(String key, Map<String, String> params) {
        postResponse(apiService.submitReport(params), key);
    }

    public void updateProfile(String key, Map<String, String> params) {
        postResponse(apiService.updateProfile(params), key);
    }

    public void queryBalance(String key, Map<String, String> params) {
        // The data is posted as an untyped Object, because queryBalance declares
        // BaseResponse<Object>.
        postData(apiService.queryBalance(params), key);
    }

    public void fetchGifts(String key, Map<String, String> params) {
        postData(apiService.fetchGifts(params), key);
    }

    /** 速配历史 */
    public void fetchHistory(String key, Map<String, String> params) {
        postData(apiService.getFastMatchHistory(params), key);
    }

    /** 离开速配 */
    public void leaveRoom(String type, String key) {
        // Only type is sent; the call and the key handling are those of leaveFastMatching.
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("type", type);
        leaveFastMatching(key, params);
    }

    /** 缘分速配 result */
    public void fetchFastMatchCheck(String key, Map<String, String> params) {
        // Same endpoint as checkFastMatching below, but posts only the FastMatchCheckEntity, or
        // null on any code other than 200.
        postData(apiService.checkFastMatching(params), key);
    }

    public void fetchTags(String key, Map<String, String> params) {
        postData(apiService.fetchTags(params), key);
    }

    public void requestWaitCall(Map<String, String> params, BaseObserver<WaitCallEntity> observer) {
        // Plain alias of getWaitCallList: nothing is posted under a key, and the observer receives
        // the result.
        getWaitCallList(params, observer);
    }

    public void getWaitCallList(Map<String, String> params, BaseObserver<WaitCallEntity> observer) {
        // Subscribes the caller's observer directly, so success and error handling are entirely
        // its own.
        addDisposable(apiService.getWaitCallList(params).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(observer));
    }

    public void chatCheck(String toUid, String type) {
        // Posts under the fixed EventKeys.CALL_RESULT key, so concurrent checks for different
        // users reach the same observers and cannot be told apart.
        postResponse(apiService.chatCheck(toUid, type), com.lanlanex.ubchat.common.utils.event.EventKeys.CALL_RESULT);
    }

    /** 加入速配: posts the response code */
    public void joinFastMatch(final String key, Map<String, String> params) {
        addDisposable(apiService.joinFastMatch(params).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        // Posts the bare response code, for example 200, so a join with any other
                        // code still arrives as a number; only failure posts null.
                        absPostData(key, response.getCode());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        absPostData(key, null);
                    }
                }));
    }

    public void checkFastMatching(String key, Map<String, String> params) {
        // Posts the whole response, unlike fetchFastMatchCheck, for observers that need the code.
        postResponse(apiService.checkFastMatching(params), key);
    }

    public void checkFastMatchingNext(String key, Map<String, String> params) {
        postResponse(apiService.checkFastMatchingNext(params), key);
    }

    public void leaveFastMatching(String key, Map<String, String> params) {
        postResponse(apiService.leaveFastMatching(params), key);
    }

    // ---- 在线匹配 and 交友大厅
    public void joinOnlineMatch(String uid) {
        // Fixed key, like chatCheck; the uid is sent as a query parameter.
        postResponse(apiService.joinOnlineMatch(uid), "hall_online_match");
    }

    public void randomMatch(String key) {
        postData(apiService.randomMatch(), key);
    }

    public void loadHallBanner(String key) {
        postData(apiService.getHallBanner(), key);
    }

    public void loadSignInData(String key) {
        postData(apiService.getSignInfo(), key);
    }

    public void loadUserActivityStatus(String key) {
        postData(apiService.getUserActivityStatus(), key);
    }

    public void loadHomeIndex(int roomType, String key) {
        postData(apiService.getHomeIndex(roomType), key);
    }

    public void loadRecommendRooms(int roomType, int count, int page, String key) {
        postData(apiService.getRecommendRooms(roomType, count, page), key);
    }

    public void loadTabRooms(int tabId, int page, String tabName) {
        // The tab name doubles as the key, so each tab's pages post only to observers of that tab.
        postData(apiService.getTabRoomList(tabId, page), tabName);
    }

    public void checkRoomLock(String rid, String key) {
        // Posts the LockStatusEntity data; verifying the password is a separate call,
        // checkRoomPassword.
        postData(apiService.getLockStatus(rid), key);
    }

    public void checkRoomPassword(String rid, String password, String key) {
        // Posts the whole response, so observers read its code to see whether the password was
        // accepted.
        postResponse(apiService.verifyRoomLock(rid, password), key);
    }

    public void loadFriendCertificationList(int page, String sex, String key) {
        postData(apiService.getFriendCertificationList(page, sex), key);
    }

    public void loadXwRoomList(int type, int page, String key) {
        postData(apiService.getXwRoomList(type, page), key);
    }

    public void signIn(String key) {
        postData(apiService.signIn(), key);
    }
}
