/*
 * Runs one side of a quick-match voice call. The arguments from newInstance pick a mode, the mode
 * requests a match token through RoomViewModel, and the token that comes back on the event bus
 * leads to joining the RTC channel once the microphone permission is granted. RTC callbacks,
 * received through RtcEventListener, then drive the screen: a connected call reveals the speaker
 * and mute controls and starts the timer, while an ended call leaves the channel and finishes the
 * activity. Bus events for hang-up and close take the same teardown path. The finishing flag, set
 * in finishActivity, tells onPause to reset the call status and destroy the engine.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.SignalCallEntity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.rtc.engine.RtcEventListener;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.event.EventKeys;
import com.lanlanex.ubchat.common.utils.signal.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FastMatchTokenEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;

/**
 * 快速匹配
 */
public class VoiceMatchFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    private ImageView avatarImage;//头像

    private TextView nameText;//姓名

    private TextView callTypeText;

    private LinearLayout throughToLayout;// 接通 通话状态
    private View callLineView;
    private LinearLayout muteLayout;//静音
    private LinearLayout hangUpLayout;//挂断

    private LinearLayout speakerLayout;//扬声器
    private ImageView muteImage;//静音
    private ImageView speakerImage;//扬声器
    /**
     * Flips only between 1 and 2 in onClick, and each flip also sets the engine speakerphone and
     * the button image, so the three stay in step.
     */
    private int speakerState = 1;  //1 关闭 2打开

    private int muteState = 1;  //1 关闭 2打开
    private String remark = "";
    //通话计时器
    private Chronometer callTimer;
    private long startTimeMillis;
    private int callState = 1;

    public static final String KEY_TYPE = "key_type";
    public static final String CALL_TYPE = "call_type";
    public static final String TO_UID = "to_uid";
    public static final String NAME = "name";
    public static final String AGE = "age";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String EXTRA_EMPTY_KEY = "";
    public static final String HEAD_IMG = "headimg";
    /**
     * "1" requests a fresh token, sends an invite from onCallRequested and cancels on early
     * hang-up. "2" requests a token for the given channel, accepts from onCallRequested and
     * rejects on early hang-up.
     */
    private String callMode = "1";
    private String callType = "";
    private String toUid = ""; //接受方uid
    private String agoraToken;
    private String matchChannelName;
    /**
     * Filled from the token response. It is the uid used to join the channel and the uid put into
     * the cancel, reject and accept signals.
     */
    private int uid;
    private String userName = "";
    private String age = ""; //年龄
    private String headImg = "";//头像图片
    private String extra = "";
    /**
     * Set only in onCallConnected. It decides whether hang-up also sends a cancel or reject signal
     * before the local teardown.
     */
    private boolean connected = false;
    /**
     * Reset in initViews and set in finishActivity. onPause reads it to tell a real exit apart
     * from the app merely going to the background.
     */
    private boolean finishing = false;

    public VoiceMatchFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_voice_calls;
    }

    /**
     * Each value is stored under one of the key constants, and getIntentData reads them back by
     * the same keys, so a key changed here must also be changed there.
     */
    public static VoiceMatchFragment newInstance(String type, String callType, String toUid, String userName, String extra, String headImg, String age, String channelName) {
        final Bundle bundle = new Bundle();
        final VoiceMatchFragment fragment = new VoiceMatchFragment();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(CALL_TYPE, callType);
        bundle.putString(TO_UID, toUid);
        bundle.putString(NAME, userName);
        bundle.putString(EXTRA_EMPTY_KEY, extra);
        bundle.putString(HEAD_IMG, headImg);
        bundle.putString(AGE, age);
        bundle.putString(CHANNEL_NAME, channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Bundle.getString gives null for an absent key. A null mode then matches neither branch
        // in initViews, so no token is requested.
        callMode = bundle.getString(KEY_TYPE);
        callType = bundle.getString(CALL_TYPE);
        toUid = bundle.getString(TO_UID);
        userName = bundle.getString(NAME);
        headImg = bundle.getString(HEAD_IMG);
        age = bundle.getString(AGE);
        channelName = bundle.getString(CHANNEL_NAME);
        extra = bundle.getString(EXTRA_EMPTY_KEY);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }


    private String channelName;

    /**
     * The token comes back later through the FAST_MATCH_TOKEN bus event, not as a return value,
     * and that event is what moves the call forward.
     */
    private void requestCallInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        params.put("type", "1");
        mViewModel.requestMatchToken(params);
    }

    /**
     * Adds channel_name from the arguments so the token is issued for that existing channel. Mode
     * "2" calls it with the signed-in user's own uid as to_uid.
     */
    private void requestCallWithChannel(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_uid", uid);
        params.put("type", "1");
        params.put("channel_name", channelName);
        mViewModel.requestMatchToken(params);
    }

    public void showBalanceDialog() {
        // is_charge of 0 opens the first-time pay dialog; any other value opens the low-balance
        // dialog.
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) {
            AppActions.goLogin();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A true value shows the charge bar, wires its button to the recharge screen, schedules
        // the bar to hide and also opens recharge once right away. A false value does nothing.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CHARGE, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object t) {
                Boolean isVisit=(Boolean) t;
                if (isVisit) {
                    final ViewGroup llCharge=(ViewGroup) getViewById(R.id.ll_charge);
                    final View chargeAction=getViewById(R.id.charge_action);

                    llCharge.setVisibility(View.VISIBLE);
                    chargeAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChargeHelper.showRecharge(getActivity());
                        }
                    });

                    // 25000 ms, so the bar hides 25 seconds after it was shown.
                    new Handler(Looper.getMainLooper()).postDelayed(()->{
                        llCharge.setVisibility(View.GONE);
                    }, 25000L);

                    ChargeHelper.showRecharge(getActivity());
                }
            }
        });

        LiveBus.getDefault().subscribe(LiveBusKeys.FAST_MATCH_TOKEN, FastMatchTokenEntity.class).observe(this, new Observer<FastMatchTokenEntity>() {
            @Override
            public void onChanged(@Nullable FastMatchTokenEntity t) {
                if (t == null) return;
                // The token, channel and uid must be stored before startCallAfterPermission,
                // because startVoiceCall reads these fields when it joins.
                agoraToken = t.getToken();
                matchChannelName = t.getChannel_name();
                uid = t.getUid();
                startCallAfterPermission();
            }
        });
        LiveBus.getDefault().subscribe(EventKeys.VOICE_CALL_JOINED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isJoin) {
                // The controls are shown whatever Boolean the event carries.
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.VOICE_CALL_HANG_UP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHangUp) {
                // Stops the timer, leaves the channel and finishes the activity, the same teardown
                // as a hang-up click.
                callTimer.stop();
                RtcEngineManager.getInstance().leaveChannel();
                finishActivity();
            }
        });

        LiveBus.getDefault().subscribe(LiveBusKeys.FAST_MATCH_CLOSE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHangUp) {
                callTimer.stop();
                RtcEngineManager.getInstance().leaveChannel();
                finishActivity();
            }
        });

        LiveBus.getDefault().subscribe(EventKeys.VOICE_CALL_LEAVE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHangUp) {
                // Unlike hang-up and close, this leaves the channel without finishing the
                // activity, and reports CALL_FINISHED for other listeners to act on.
                callTimer.stop();
                RtcEngineManager.getInstance().leaveChannel();
                LiveBus.getDefault().postEvent(EventKeys.CALL_FINISHED, true);
            }
        });
    }

    private void beginCall() {
        startVoiceCall();
    }

    private void startVoiceCall() {
        // Hides the answer controls and shows hang-up, since the call is now placed from this
        // side.
        throughToLayout.setVisibility(View.GONE);
        callLineView.setVisibility(View.GONE);
        hangUpLayout.setVisibility(View.VISIBLE);
        RtcEngineManager.getInstance().init(getActivity());
        // The listener is set before joining, so callbacks raised by the join reach this fragment.
        RtcEngineManager.getInstance().setEventListener(this);
        // Leaves any channel the shared engine may still be in before joining the match channel.
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().joinChannel(agoraToken, matchChannelName, uid);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermission(String permission, int requestCode) {
        Log.i("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission is requested. A denial
        // starts nothing and the request is not repeated.
        if (requestCode == RECORD_AUDIO_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCallAfterPermission();
        }
    }

    /**
     * 所有权限开启后呼叫
     */
    private void startCallAfterPermission() {
        // Covers both paths: if permission is missing, the grant callback calls this method again,
        // and that second pass sees the permission and begins the call.
        boolean hasRecordPermission = checkAndRequestPermission(Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_REQUEST_CODE);
        if (hasRecordPermission) {
            beginCall();
        }
    }

    /**
     * Must match the code checked in onRequestPermissionsResult, or a grant would never start the
     * call.
     */
    private static final int RECORD_AUDIO_REQUEST_CODE = 22;

    private void initViews() {
        finishing = false;
        callTimer = (Chronometer) getViewById(R.id.tv_time);
        avatarImage = (ImageView) getViewById(R.id.img_pic);
        nameText = (TextView) getViewById(R.id.tv_name);
        callTypeText = (TextView) getViewById(R.id.tv_call_type);
        hangUpLayout = (LinearLayout) getViewById(R.id.ll_calls_hang_up);
        throughToLayout = (LinearLayout) getViewById(R.id.ll_calls_through_to);
        callLineView = getViewById(R.id.call_lineline);
        speakerLayout = (LinearLayout) getViewById(R.id.ll_calls_speaker);
        muteLayout = (LinearLayout) getViewById(R.id.ll_calls_mute);
        muteImage = (ImageView) getViewById(R.id.img_calls_mute);
        speakerImage = (ImageView) getViewById(R.id.img_calls_speaker);
        ImageLoader.getInstance().loadAvatar(getActivity(), headImg, avatarImage);
        nameText.setText(userName);
        hangUpLayout.setOnClickListener(this);
        throughToLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        muteLayout.setOnClickListener(this);
        // In mode "1" the controls are shown but the timer waits for onCallConnected. In mode "2"
        // the timer starts at once from elapsedRealtime, so it counts from screen open rather than
        // from connection.
        if (!TextUtils.isEmpty(callMode)) {
            if (TextUtils.equals("1", callMode)) {
                requestCallInfo();
                callState = 2;
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);

                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);

                callTimer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", callMode)) {
                callState = 2;
                callTimer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
                //开始计时
                callTimer.setBase(SystemClock.elapsedRealtime());
                // 设置格式
                callTimer.setFormat("");
                callTimer.start();

                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                // The own uid is passed as to_uid, and requestCallWithChannel adds the channel
                // name taken from the arguments.
                requestCallWithChannel(UserManager.getUserInfo().getUid());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before the call connects, mode "1" sends a cancel and any other mode sends a reject.
        // After it connects, only the local teardown below runs.
        if (v.getId() == R.id.ll_calls_hang_up) {//挂断
            if (TextUtils.equals("1", callMode)) {
                if (!connected) {
                    SignalCallEntity call = new SignalCallEntity();
                    call.setUid("" + uid);
                    call.setCall_type("" + callType);
                    AppActions.cancelCall(call);
                }
            } else {
                if (!connected) {
                    SignalCallEntity call = new SignalCallEntity();
                    call.setUid("" + uid);
                    call.setCall_type("" + callType);
                    AppActions.rejectCall(call);
                }
            }
            callTimer.stop();
            RtcEngineManager.getInstance().leaveChannel();
            finishActivity();
        } else if (v.getId() == R.id.ll_calls_speaker) {//扬声器
            // Holds speakerState to the two values 1 and 2: any other value would match neither
            // branch, and the button would stop doing anything.
            if (speakerState == 1) {  //未开启
                speakerState = 2;
                speakerImage.setBackgroundResource(R.mipmap.calls_speaker);
                //打开扬声器
                RtcEngineManager.getInstance().setSpeakerphone(true);
            } else if (speakerState == 2) {//已开启
                speakerState = 1;
                speakerImage.setBackgroundResource(R.mipmap.calls_speaker_no);
                //关闭扬声器
                RtcEngineManager.getInstance().setSpeakerphone(false);
            }

        } else if (v.getId() == R.id.ll_calls_mute) {//静音
            // Same two-state toggle as the speaker, but it drives the local microphone mute.
            if (muteState == 1) {
                muteState = 2;
                muteImage.setBackgroundResource(R.mipmap.calls_mute);
                //打开静音
                RtcEngineManager.getInstance().muteLocalAudio(true);
            } else if (muteState == 2) {
                muteState = 1;
                muteImage.setBackgroundResource(R.mipmap.calls_mute_no);
                //关闭静音
                RtcEngineManager.getInstance().muteLocalAudio(false);
            }
        }
    }

    @Override
    public void onPause() {
        // Only a pause caused by finishActivity releases the engine and resets callStatus to 0, so
        // the call survives the app going to the background.
        if (finishing) {
            UserManager.callStatus = 0;
            RtcEngineManager.getInstance().leaveChannel();
            RtcEngineManager.getInstance().destroy();
            AppActions.resetAudioState();
        }
        super.onPause();
    }

    @Override
    public void onRtcError(int code) {
    }

    @Override
    public void onVideoSizeChanged(int v, int h, int rotation, int elapsed) {

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    @Override
    public void onCallRequested(String userName, int userPlatform, int userLevel) {
        // Mode "1" invites toUid on the match channel. Other modes accept, using the token uid as
        // both the invite ID and the uid.
        if (TextUtils.equals("1", callMode)) {
            AppActions.sendCallInvite(toUid, callType, matchChannelName, "");
        } else {
            SignalCallEntity call = new SignalCallEntity();
            call.setInviteID("" + uid);
            call.setUid("" + uid);
            AppActions.acceptCall(call);
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onCustomEvent(int uid, Object... data) {
    }

    @Override
    public void onAudioStateChanged(boolean playing, boolean record) {
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    @Override
    public void onTotalVolume(int totalCurrent) {

    }

    @Override
    public void onStatsChanged(int statsType, int mSid, int appid, int state) {

    }

    @Override
    public void onJoinStateChanged(int code, boolean isJoinChannel) {

    }

    @Override
    public void onFramesReceived(int code, int receivedFrames) {

    }

    @Override
    public void onLeaveStateChanged(int code, boolean isJoinChannel) {

    }

    @Override
    public void onCallConnected(int callType, int reason) {
        // View changes are posted to the UI thread because this callback comes from the RTC
        // engine.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callState = 2;
                // From here on, hang-up skips the cancel and reject signals.
                connected = true;
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);

                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);

                callTimer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
                //开始计时
                callTimer.setBase(SystemClock.elapsedRealtime());
                // 设置格式
                callTimer.setFormat("");
                callTimer.start();

                RtcEngineManager.getInstance().markConnected();
                // Forces speaker off and microphone on at connection, matching the starting value
                // 1 of both state fields.
                RtcEngineManager.getInstance().setSpeakerphone(false);
                RtcEngineManager.getInstance().muteLocalAudio(false);
            }
        });
    }

    @Override
    public void onCallEnded(int callType, int reason) {
        // Same teardown as the hang-up button, but with no cancel or reject signal.
        callTimer.stop();
        RtcEngineManager.getInstance().leaveChannel();
        finishActivity();
    }

    @Override
    public void onCallStateChanged(int state, int reason) {
        LogUtils.debug("voicematch", "state=====>" + state + "===reason====>" + reason);
        // Only reason 3 ends the screen, and in mode "1" CALL_FINISHED is posted before finishing.
        // Every other state change is only logged.
        if (reason == 3) {
            if (TextUtils.equals("1", callMode)) {
                LiveBus.getDefault().postEvent(EventKeys.CALL_FINISHED, true);
            }
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        // The flag is set before super.finishActivity, so the onPause that finishing causes
        // already sees it and releases the engine.
        finishing = true;
        super.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the fragment's own teardown and releases the call's signalling state for
        // every exit path, whether or not the call connected.
        AppActions.releaseCall();
    }
}
