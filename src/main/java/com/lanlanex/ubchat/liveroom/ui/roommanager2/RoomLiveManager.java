/*
 * Wraps the room and mic-seat HTTP calls built from MicApi and owns their subscriptions. Each
 * request goes through the shared scheduler transform and is added to one CompositeDisposable, and
 * release cancels them all. Query methods report through a DataCallback with the payload or null.
 * Fire-and-forget methods only log or show a toast. startMicHeartBeat runs a Timer that hashes the
 * seat into a token and sends a heartbeat every minute until stopMicHeartBeat or release stops it.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager2;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CryptoUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.api.MicApi;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;

import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RoomLiveManager {

    /**
     * The first heartbeat fires 3 seconds after startMicHeartBeat, then one fires every 60
     * seconds.
     */
    private final long heartBeatDelay = 3 * 1000;
    private final long heartBeatPeriod = 60 * 1000;
    /**
     * Salt appended between the two MD5 rounds of the heartbeat token.
     */
    private final String heartBeatSalt ="live#$%time@.list";
    /**
     * Created on first use by addDisposable; release clears it, and more requests can still be
     * added afterwards.
     */
    private CompositeDisposable compositeDisposable;
    public MicApi roomService;
    /**
     * The current heartbeat timer and its task; both are null while no heartbeat runs.
     */
    private Timer timer;
    private TimerTask timerTask;


    public RoomLiveManager() {
        if (roomService == null) {
            roomService = RetrofitHelper.getInstance().createService(MicApi.class);
        }
    }

    /**
     * Creating the container lazily means a manager that never sends a request never allocates
     * one.
     */
    public void addDisposable(Disposable d) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    /**
     * callBack must be non-null. On code 200 it gets the whole BaseResponse, not its data; on any
     * other code, a null response or a failure it gets null.
     */
    public void submitRoomInfo(int type, String rid, int uid, int mid, String content, String chat, DataCallback callBack) {
        addDisposable(roomService.liveMic(type, rid, uid, mid, content, chat).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {
                if (response!=null&&response.getCode()==200){
                    callBack.onResult(response);
                }else {
                    callBack.onResult(null);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (TextUtils.isEmpty(message)) {
                }
                callBack.onResult(null);
            }
        }));
    }

    /**
     * Hands the callback the RoomInfoEntity payload on code 200, and null on any other code or on
     * failure.
     */
    public void getRoomInfo(String rid, DataCallback callBack) {
        addDisposable(roomService.getRoomToken(rid).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<RoomInfoEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<RoomInfoEntity> response) {
                if (response!=null&&response.getCode()==200){
                    callBack.onResult(response.getData());
                }else {
                    callBack.onResult(null);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (TextUtils.isEmpty(message)) {
                }
                callBack.onResult(null);
            }
        }));
    }
    /**
     * Only mid reaches the request; the callback gets the P2PMsgBodyEntity on code 200 and null
     * otherwise.
     */
    public void fetchP2PMsgBody(String rid, int mid, DataCallback callBack) {
        addDisposable(roomService.getApplyDownMic(mid).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<P2PMsgBodyEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<P2PMsgBodyEntity> response) {
                if (response!=null&&response.getCode()==200){
                    callBack.onResult(response.getData());
                }else {
                    callBack.onResult(null);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (TextUtils.isEmpty(message)) {
                }
                callBack.onResult(null);
            }
        }));
    }

    /**
     * Same result rule as fetchP2PMsgBody: the payload on code 200, otherwise null.
     */
    public void getP2PMsgBody(int mid, DataCallback callBack) {
        addDisposable(roomService.applyDownMic(mid).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<P2PMsgBodyEntity>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<P2PMsgBodyEntity> response) {
                if (response!=null&&response.getCode()==200){
                    callBack.onResult(response.getData());
                }else {
                    callBack.onResult(null);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (TextUtils.isEmpty(message)) {
                }
                callBack.onResult(null);
            }
        }));
    }

    /**
     * 观众下麦请求
     *
     * @param rid     房间ID
     * @param userId  自己的userID
     * @param micPos  下麦位置的Index
     */
    public void leaveMic(String rid, int userId, int micPos) {
        // Only userId and micPos are sent; the outcome is only logged, and callers get no result.
        addDisposable(roomService.downMic(userId, micPos).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {
                AppLogger.logDebug("SSSSSSSSSSSSSS", "下麦请求成功");
            }

            @Override
            public void onFailure(String message, int code) {
                TextUtils.isEmpty(message);
                AppLogger.logDebug("SSSSSSSSSSSSSS", "下麦请求失败：" + message);
            }
        }));
    }

    /**
     * 观众上麦请求
     *
     * @param userId  主播ID
     * @param micPos  上麦位置的Index
     */
    public void applyMic(int userId, int micPos) {
        // The result is only logged; nothing reports success or failure to the caller.
        addDisposable(roomService.upMic(userId, micPos).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {
                AppLogger.logDebug("SSSSSSSSSSSSSS","上麦请求接口成功");
            }

            @Override
            public void onFailure(String message, int code) {
                TextUtils.isEmpty(message);
                AppLogger.logDebug("SSSSSSSSSSSSSS","上麦请求接口失败:"+message);
            }
        }));
    }

    //请求禁麦和静音
    public void requestRoomAction(int type, int rid, int uid, int mid) {
        // A success is ignored, and a failure with a non-empty message is logged and shown as a
        // toast.
        addDisposable(roomService.replyMute(type, rid, uid, mid).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {

            }

            @Override
            public void onFailure(String message, int code) {
                if (!TextUtils.isEmpty(message)) {
                    AppLogger.logError("msg", "===========2==============>" + message);
                    ToastHelper.showText(message);
                }
            }
        }));
    }

    public void leaveRoom(String rid) {
        // The result is ignored: no callback and no logging beyond this line.
        AppLogger.logError("RoomLiveManager", "--float--getLeaveRoom----");
        // not kept with the others: destroyManager releases (clears) them right after the leave, which would cancel it
        roomService.leaveRoom(rid).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();

                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (null != response) {
                            int code = response.getCode();
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (TextUtils.isEmpty(message)) {
                        }
                    }
                });

    }

    /**
     * 发送心跳
     */
    public void sendHeartBeat(String rid,int userId,int micPos) {
        // Here rid carries the heartbeat token built in startMicHeartBeat, not a room id. Each
        // send adds another disposable to the shared container.
        addDisposable(roomService.heartLive(rid, userId, micPos).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse response) {
            }

            @Override
            public void onFailure(String message, int code) {
                if (!TextUtils.isEmpty(message)) {
                    AppLogger.logError("FloatNet", "onFailure: 2020/8/7" + message);
                }
            }
        }));
    }

    /**
     * 启动心跳操作
     *
     * @param userId 是自己的userID
     * @param micPos     是自己的micPos
     *
     */
    public void startMicHeartBeat(int userId, int micPos) {
        AppLogger.logError("startMicHeartBeat", "##############");
        // Stopping first ensures only one heartbeat timer runs, even if this is called again for a
        // new seat.
        stopMicHeartBeat();

        //通过userID和micPos生成一个Token
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The two ints are added before being turned into text, so userId 1000 and micPos
                // 2 give "1002". That string is hashed with MD5 and lowercased, the salt is
                // appended, and the result is hashed and lowercased again. The token is recomputed
                // on every tick, from the same values each time.
                String mD5Str = (micPos + userId) +  "";
                mD5Str = CryptoUtils.md5(mD5Str).toLowerCase();
                mD5Str =mD5Str + heartBeatSalt ;
                mD5Str = CryptoUtils.md5(mD5Str).toLowerCase();
                sendHeartBeat(mD5Str,userId,micPos);
                AppLogger.logError("startMicHeartBeat", "----------startMicHeartBeat------------");
            }
        };
        timer = new Timer();
        // Timer runs the task on its own background thread, so the request is built there rather
        // than on the caller's thread.
        timer.schedule(timerTask, heartBeatDelay,heartBeatPeriod);
    }


    /**
     * Cancels both the timer and the task and drops them, so calling this with nothing running
     * does nothing, and a later start begins fresh.
     */
    public void stopMicHeartBeat() {
        AppLogger.logError("startMicHeartBeat", "-stopMicHeart-------");
        if (null != timer) {
            timer.cancel();
        }
        if (null != timerTask) {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * clear cancels every pending request but leaves the container usable. The heartbeat is
     * stopped as well, so no timer keeps sending after release.
     */
    public void release() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        stopMicHeartBeat();
    }



}
