/*
 * Runs one voice fast-match session as a lifecycle-aware service. On creation it shows a floating
 * view and joins the match queue, then tracks the match through repository calls whose replies
 * come back on LiveBus under per-instance keys. Each reply observer chooses the next request, so
 * join, first check, second check and leave form a loop driven by three handlers, with 2000 ms
 * between repeated checks. A confirmed leave that was marked as requested schedules a new join
 * after 1000 ms. The binder exposes the service and the last join or check outcome.
 */
package com.lanlanex.ubchat.livehall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleService;

import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.event.CommonEvents;
import com.lanlanex.ubchat.livehall.data.repository.HallRepository;
import com.lanlanex.ubchat.livehall.data.model.FastMatchCheckEntity;
import com.lanlanex.ubchat.livehall.ui.activitys.VoiceMatchActivity;
import com.lanlanex.ubchat.livehall.ui.view.VoiceMatchFloatingView;

import java.util.HashMap;

/**
 * 语音匹配服务
 */
public class VoiceMatchService extends LifecycleService {

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service
     * instance is alive.
     */
    private static VoiceMatchService voiceMatchService;

    // 监听隐藏悬浮框的广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only hides the floating view; match requests and polling keep running.
            if ("hide_floating_window".equals(intent.getAction())) {
                if (voiceMatchFloatingView != null) {
                    voiceMatchFloatingView.hide();
                }
            }
        }
    };


    private boolean isQX;
    /**
     * 当前匹配的用户id
     */
    private String uid;

    public static VoiceMatchService getInstance() {
        return voiceMatchService;
    }

    /**
     * 匹配浮窗 view
     */
    private VoiceMatchFloatingView voiceMatchFloatingView ;
    private HallRepository hallRepository = new HallRepository();


    @Override
    public void onCreate() {
        super.onCreate();
        LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_STARTED, "");
        voiceMatchService = this;
        // Built on the application context, so the view is not tied to any activity.
        voiceMatchFloatingView = new VoiceMatchFloatingView(getApplication());

        // 监听隐藏悬浮框的广播
        registerReceiver(broadcastReceiver, new IntentFilter("hide_floating_window"));

        // init must come after the view is created, because it shows the view and sets its click
        // listener.
        init();
    }

    /**
     * 重新初始化
     */
    public void initAgain() {
        // Marking the leave as requested makes the leave-reply observer schedule a new join once
        // the server confirms, so this call restarts matching instead of ending it.
        leaveRequestState = 0;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        hallRepository.leaveFastMatching(getLeaveFastMatching, map);
    }

    // 加入匹配
    private String getJoinFastMatch = EventKeys.newKey();
    // 匹配结果 第一次查询
    private final String fastMatchingCheck = EventKeys.newKey();
    // 离开语音匹配
    private String getLeaveFastMatching = EventKeys.newKey();
    // 匹配结果 第二次查询
    private final String fastMatchingChecknext = EventKeys.newKey();
    /**
     * handler3 only restarts matching: message 1 runs initData, which shows the floating view and
     * sends a new join; returning false lets the Handler fall through to its own handleMessage.
     */
    private final Handler handler3 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message paramAnonymousMessage) {
            switch (paramAnonymousMessage.what) {
                case 1:
                    initData();
                    break;
            }
            return false;
        }
    });
    /**
     * handler repeats the first check; it gets message 1 only after a 201 reply, 2000 ms later.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message paramAnonymousMessage) {
            switch (paramAnonymousMessage.what) {
                case 1:
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    hallRepository.checkFastMatching(fastMatchingCheck, map);
                    break;
            }
            return false;
        }
    });
    /**
     * handler2 sends the second check right after a first-check 200, and again every 2000 ms while
     * the second check keeps returning 200.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message paramAnonymousMessage) {
            switch (paramAnonymousMessage.what) {
                case 1:
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    hallRepository.checkFastMatchingNext(fastMatchingChecknext, map);
                    break;
            }
            return false;
        }
    });
    /**
     * -1     默认值
     * 0      已经请求
     */
    private int leaveRequestState = -1;

    /**
     * 0.初始化正常
     * 401.匹配失败
     * 200.加入匹配成功
     */
    private int initErrar = 0;

    /**
     * Registers every reply observer with this service as lifecycle owner, so they stop when the
     * service is destroyed, and only then sends the first join through initData, so the observers
     * are in place when its reply is posted.
     */
    private void init() {

        //匹配语音
        LiveBus.getDefault().subscribe(getJoinFastMatch, Integer.class).observe(this, status -> {
            // A null join status counts as failure: initErrar becomes 401, which the binder
            // reports.
            if (status == null) {
                initErrar = 401;
                LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_FAILED, true);
            } else {
                // Example: status 200 sets initErrar to 200, announces the join and starts the
                // first check with no delay.
                if (status == 200) {
                    initErrar = 200;
                    LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_JOINED, true);
                    HashMap paramHashMap = new HashMap();
                    paramHashMap.put("type", "1");
                    hallRepository.checkFastMatching(fastMatchingCheck, paramHashMap);
                }else if(status == 4001){
                    // Status 4001 opens the recharge prompt and sends no further request, so the
                    // join is not retried here.
                    ChargeHelper.showRecharge(UserManager.appContext,"",5);
                }else {
                    HashMap paramHashMap = new HashMap();
                    paramHashMap.put("type", "1");
                    // Any other join status leaves the queue; leaveRequestState is not set here,
                    // so this leave leads to a rejoin only if an earlier initAgain or leave event
                    // already set it to 0.
                    hallRepository.leaveFastMatching(getLeaveFastMatching, paramHashMap);
                }
            }
        });
        LiveBus.getDefault().subscribe(fastMatchingCheck, BaseResponse.class).observe(this, status -> {
            if (status == null) {
                initErrar = 401;
                LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_FAILED, true);
            } else {
                // Code 200 means a partner was found; the uid is read from the reply data, cast to
                // FastMatchCheckEntity.
                if (status.getCode() == 200) {
                    uid = ((FastMatchCheckEntity)status.getData()).getUid();
                    Message message = handler2.obtainMessage();
                    message.what = 1;
                    handler2.sendMessage(message);
                    isQX = true;
                    // When the user's sex is "1", all three handlers are cleared, including the
                    // handler2 message queued just above, so no check or rejoin fires after the
                    // call starts; other users keep polling through handler2.
                    if (TextUtils.equals(UserManager.getUserInfo().getSex(), "1")) {
                        handler.removeCallbacksAndMessages(null);
                        handler2.removeCallbacksAndMessages(null);
                        handler3.removeCallbacksAndMessages(null);
                        AppActions.startCall(uid + "", 1, "", "", "");
                        voiceMatchFloatingView.dismiss();
                    }
                } else if (status.getCode() == 201) {
                    // Code 201 means still waiting: the check is retried after 2000 ms, so three
                    // 201 replies in a row add about 6 s before the next outcome.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 2000L);
                } else {
                    initErrar = 401;
                    LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_FAILED, true);
                }
            }

        });
        LiveBus.getDefault().subscribe(fastMatchingChecknext, BaseResponse.class).observe(this, status -> {
            if (status == null) {
                initErrar = 401;
                LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_FAILED, true);
            } else {
                // While the second check returns 200 it repeats every 2000 ms; a 201 sends the
                // flow back to the first check, and other codes stop polling without reporting
                // failure.
                if (status.getCode() == 200) {
                    Message paramRxMessage = handler2.obtainMessage();
                    paramRxMessage.what = 1;
                    handler2.sendMessageDelayed(paramRxMessage, 2000L);
                } else if (status.getCode() == 201) {
                    HashMap paramHashMap = new HashMap();
                    paramHashMap.put("type", "1");
                    hallRepository.checkFastMatching(fastMatchingCheck, paramHashMap);
                }
            }
        });
        // The event carries the leave parameters itself, which go to the repository unchanged;
        // setting leaveRequestState to 0 means a confirmed leave triggers a rejoin.
        LiveBus.getDefault().subscribe(CommonEvents.VOICE_MATCH_LEAVE, HashMap.class).observe(this, status -> {
            if (status != null) {
                leaveRequestState = 0;
                hallRepository.leaveFastMatching(getLeaveFastMatching,status);
            } else{
                initErrar = 401;
                LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_FAILED, true);
            }
        });
        LiveBus.getDefault().subscribe(getLeaveFastMatching, BaseResponse.class).observe(this, status -> {
            if (status == null) {
                initErrar = 401;
                LiveBus.getDefault().postEvent(CommonEvents.VOICE_MATCH_FAILED, true);
            } else {
                if (status.getCode() == 200) {
                    // Pending checks are cleared before the rejoin is queued, so an old poll
                    // cannot run next to the new join; leaveRequestState is not reset afterwards,
                    // so later confirmed leaves rejoin too.
                    if (leaveRequestState == 0) {
                        handler.removeCallbacksAndMessages(null);
                        handler2.removeCallbacksAndMessages(null);
                        handler3.removeCallbacksAndMessages(null);
                        Message paramRxMessage = new Message();
                        paramRxMessage.what = 1;
                        handler3.sendMessageDelayed(paramRxMessage, 1000);
                    }
                }
            }
        });

        initData();

        // A service context has no task, so FLAG_ACTIVITY_NEW_TASK is needed to open
        // VoiceMatchActivity from a click on the floating view.
        voiceMatchFloatingView.setOnClickListener(v -> {
            Intent intent = new Intent(VoiceMatchService.this, VoiceMatchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs once from init and again for each scheduled rejoin; its join reply goes to the join
     * observer in init.
     */
    private void initData() {
        if (voiceMatchFloatingView != null){
            voiceMatchFloatingView.show();
        }

        HashMap map = new HashMap();
        map.put("type", "1");
        hallRepository.joinFastMatch(getJoinFastMatch, map);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // LifecycleService needs super.onBind to advance its lifecycle; its return value is
        // dropped and each bind gets a new binder.
        super.onBind(intent);
        return new VoiceMatchBinder();
    }

    /**
     * 设置匹配状态
     * @param status 匹配状态
     */
    public void setMatchingStatus(int status) {
        if (voiceMatchFloatingView != null){
            voiceMatchFloatingView.setMatchingStatus(status);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        voiceMatchService = null;

        unregisterReceiver(broadcastReceiver);

        HashMap paramMap = new HashMap();
        paramMap.put("type", "1");
        // Pending messages are removed before the final leave, so no queued check or rejoin runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        handler3.removeCallbacksAndMessages(null);
        // A fresh key means no observer receives this reply, so it cannot schedule a rejoin.
        hallRepository.leaveFastMatching(EventKeys.newKey(), paramMap);

        if (voiceMatchFloatingView != null) {
            voiceMatchFloatingView.dismiss();
        }
    }


    public class VoiceMatchBinder extends Binder {
        public VoiceMatchService getService() {
            return VoiceMatchService.this;
        }

        /**
         * Reports 0 before any outcome, 200 after a successful join and 401 after a failure; a
         * later failure overwrites 200.
         */
        public int getInitError(){
            return initErrar;
        }
    }

}
