/*
 * Runs a one-to-one voice call screen. The arguments built by newInstance are read back in
 * getIntentData, and initViews then asks the view model to start a call: keyType "1" sends no
 * channel, "2" sends the channel it was given. An RTC_JOIN_INFO event on LiveBus stores the token,
 * channel and uid, checks the microphone permission and joins the RTC channel. The
 * RtcEventListener callbacks then send an invite or an accept, start the timer when the peer
 * joins, and close the screen when the peer leaves. finishActivity sets the finishing flag, and
 * onPause uses that flag to tear down the engine and reset the global call state.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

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
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.RtcJoinInfo;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;

public class VoiceMatchFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {

    public static final String KEY_TYPE = "key_type";
    public static final String CALL_TYPE = "call_type";
    public static final String TO_UID = "to_uid";
    public static final String NAME = "name";
    public static final String AGE = "age";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String BLANK_KEY = "";
    public static final String HEADIMG = "headimg";
    /**
     * Matched in onRequestPermissionsResult to resume the call start after the permission dialog.
     */
    private static final int RECORD_AUDIO_REQUEST_CODE = 22; //权限请求码
    private ImageView muteIcon;
    private ImageView speakerIcon;
    private Chronometer chronometer; //计时器
    private long callStartTime;
    //头像
    private ImageView avatarImage;
    private TextView nameText;
    private TextView callTypeText;
    // 挂断
    private LinearLayout hangUpLayout;
    // 接通
    private LinearLayout throughToLayout;
    // 扬声器
    private LinearLayout speakerLayout;
    //麦克风
    private LinearLayout muteLayout;
    private View callLineView;
    private String rtcToken;
    private String rtcChannel;
    private String channelId;
    /**
     * Overwritten in getIntentData. If the argument is absent, getString gives null and initViews
     * takes neither call branch.
     */
    private String keyType = "1";
    private String callType = BLANK_KEY;
    private String toUid = BLANK_KEY;
    private String userName = BLANK_KEY;        //名字
    private String age = BLANK_KEY;             //年龄
    private String headImg = BLANK_KEY;         //头像
    private String blankValue = BLANK_KEY;
    private int callState = 1;
    private int speakerState = 1;           //扬声器状态 1:关闭 2:打开
    private int muteState = 1;   //静音状态        1:关闭 2:打开
    private String placeholder = BLANK_KEY;

    /**
     * Taken from RtcJoinInfo.getUid(). It is passed as the uid to joinChannel and also used as the
     * peer uid in the cancel, refuse and accept signals.
     */
    private int remoteUid;
    /**
     * Set only in onUserJoined. While it is false, hang-up also sends a cancel or refuse signal.
     */
    private boolean connected = false;  //有没链接上
    /**
     * Set by finishActivity and cleared in initViews. onPause releases the RTC engine only while
     * it is true.
     */
    private boolean finishing = false;

    /**
     * Each value is stored under its public key constant, and getIntentData reads the same keys
     * back. The names must stay in step between the two methods.
     */
    public static VoiceMatchFragment newInstance(String keyType, String callType, String toUid, String name,
                                                 String blankValue, String headImg, String age, String channelName) {
        Bundle     arguments    = new Bundle();
        VoiceMatchFragment fragment = new VoiceMatchFragment();
        arguments.putString(KEY_TYPE, keyType);
        arguments.putString(CALL_TYPE, callType);
        arguments.putString(TO_UID, toUid);
        arguments.putString(NAME, name);
        arguments.putString(BLANK_KEY, blankValue);
        arguments.putString(HEADIMG, headImg);
        arguments.putString(AGE, age);
        arguments.putString(CHANNEL_NAME, channelName);
        fragment.setArguments(arguments);
        return fragment;
    }

    public VoiceMatchFragment() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_voice_calls;
    }

    @Override
    protected void getIntentData(Bundle arguments) {
        keyType = arguments.getString(KEY_TYPE);
        callType = arguments.getString(CALL_TYPE);
        toUid = arguments.getString(TO_UID);
        userName = arguments.getString(NAME);
        headImg = arguments.getString(HEADIMG);
        age = arguments.getString(AGE);
        channelId = arguments.getString(CHANNEL_NAME);
        blankValue = arguments.getString(BLANK_KEY);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }

    /**
     * 请求呼叫
     */
    private void requestCall() {
        HashMap<String, String> map = new HashMap<>();
        map.put("to_uid", toUid);
        map.put("type", "1");
        mViewModel.requestVoiceCall(map);
    }

    /**
     * Used by the keyType "2" path with the current user's uid, together with the channel name
     * passed in through the arguments.
     */
    private void requestCallWithChannel(final String uid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("to_uid", uid);
        map.put("type", "1");
        map.put("channel_name", channelId);
        mViewModel.requestVoiceCall(map);
    }

    /**
     * With no logged-in user it routes to login. Otherwise is_charge of 0 shows the first-time pay
     * dialog, and any other value shows the low-balance dialog.
     */
    public void showBalanceDialog() {
        if (UserManager.getUserInfo() == null) {
            AppActions.toLogin();
            return;
        }
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
    }

    /**
     * 数据的观察
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CHARGE, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // A false payload is ignored. Only true shows the charge hint.
                boolean isHat = (boolean) o;
                if (isHat) {
                    showChargeHint(isHat);
                }
            }

            private void showChargeHint(Boolean show) {
                ViewGroup containLayout = (ViewGroup) getViewById(R.id.ll_charge);
                View     chargeAction    = getViewById(R.id.charge_action);
                containLayout.setVisibility(View.VISIBLE);
                chargeAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeHelper.openCharge(getActivity());
                    }
                });
                new Handler(Looper.getMainLooper()).postDelayed(() -> hideGroup(containLayout), 25 * 1000);
                ChargeHelper.openCharge(getActivity());
            }

            private void hideGroup(ViewGroup containLayout) {
                containLayout.setVisibility(View.GONE);
            }
        });
        LiveBus.getDefault().subscribe(LiveBusKeys.RTC_JOIN_INFO, RtcJoinInfo.class)
                .observe(this, new Observer<RtcJoinInfo>() {
                    @Override
                    public void onChanged(RtcJoinInfo info) {
                        handleRoomInfo(info);
                    }

                    private void handleRoomInfo(RtcJoinInfo info) {
                        // The three fields must be set before startCallIfPermitted, because
                        // startRtcCall reads them when it joins the channel.
                        if (info == null) {
                            return;
                        }
                        rtcToken = info.getToken(); //RTC token
                        rtcChannel = info.getChannel();
                        remoteUid = info.getUid();


                        startCallIfPermitted();
                    }
                });
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CALL_CONTROLS, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSignal((Boolean) o);
            }

            // The payload value is not checked: any event on this key reveals the speaker and mute
            // controls.
            private void onSignal(Boolean o) {
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
            }
        });
        LiveBus.getDefault().subscribe(EventKeys.CALL_HANG_UP, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSignal((Boolean) o);
            }

            // Stopping the timer and leaving the channel before finishActivity means the later
            // onPause only has to destroy the engine.
            private void onSignal(Boolean o) {
                chronometer.stop();
                RtcEngineManager.getInstance().leaveChannel();

                finishActivity();
            }
        });

        LiveBus.getDefault().subscribe(LiveBusKeys.CLOSE_CALL, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSignal((Boolean) o);
            }

            private void onSignal(Boolean o) {
                chronometer.stop();
                RtcEngineManager.getInstance().leaveChannel();
                finishActivity();
            }
        });
        LiveBus.getDefault().subscribe(EventKeys.CALL_INTERRUPTED, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSignal((Boolean) o);
            }

            // Unlike hang-up and close, an interruption leaves the channel but does not finish the
            // screen. It posts VOICE_MATCH_END instead.
            private void onSignal(Boolean o) {
                chronometer.stop();
                RtcEngineManager.getInstance().leaveChannel();
                LiveBus.getDefault().postEvent(EventKeys.VOICE_MATCH_END, true);
            }
        });
    }

    /**
     * 开始 通话
     */
    private void startCall() {
        startRtcCall();
    }

    /**
     * Hides the answer button and its divider and shows hang-up. The listener is registered before
     * joinChannel so that onJoinSuccess and the later callbacks reach this fragment. leaveChannel
     * is called first, so a repeated RTC_JOIN_INFO event does not join on top of an earlier
     * channel.
     */
    private void startRtcCall() {
        throughToLayout.setVisibility(View.GONE);
        callLineView.setVisibility(View.GONE);
        hangUpLayout.setVisibility(View.VISIBLE);
        RtcEngineManager.getInstance().init(getActivity());
        RtcEngineManager.getInstance().setRtcEventListener(this);
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().joinChannel(rtcToken, rtcChannel, remoteUid);
    }


    /**
     * Checks if the permission is granted and requests it if not.
     *
     * @param permission  the permission to check
     * @param requestCode request code for the permission request
     * @return true if the permission is already granted
     */
    public boolean checkPermission(String permission, int requestCode) {
        Log.i("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(getActivity(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCallIfPermitted();
        }
    }

    /**
     * 开始通话如果权限允许
     */
    private void startCallIfPermitted() {
        final boolean b = checkPermission(Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_REQUEST_CODE);
        if (b)
            //允许
            startCall();
    }

    /**
     * Clearing finishing here stops an earlier finish from making onPause release the engine for
     * this new view.
     */
    private void initViews() {
        finishing = false;
        chronometer = (Chronometer) getViewById(R.id.tv_time);
        avatarImage = (ImageView) getViewById(R.id.img_pic);
        nameText = (TextView) getViewById(R.id.tv_name);
        callTypeText = (TextView) getViewById(R.id.tv_call_type);
        hangUpLayout = (LinearLayout) getViewById(R.id.ll_calls_hang_up);
        throughToLayout = (LinearLayout) getViewById(R.id.ll_calls_through_to);
        callLineView = getViewById(R.id.call_lineline);
        speakerLayout = (LinearLayout) getViewById(R.id.ll_calls_speaker);
        muteLayout = (LinearLayout) getViewById(R.id.ll_calls_mute);
        muteIcon = (ImageView) getViewById(R.id.img_calls_mute);
        speakerIcon = (ImageView) getViewById(R.id.img_calls_speaker);
        ImageLoader.getInstance().loadAvatar(getActivity(), headImg, avatarImage);
        nameText.setText(userName);
        hangUpLayout.setOnClickListener(this);
        throughToLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        muteLayout.setOnClickListener(this);
        // In the "1" branch the timer is made visible but is not started until onUserJoined. The
        // "2" branch starts it at once.
        if (!TextUtils.isEmpty(keyType)) {
            if (TextUtils.equals("1", keyType)) {
                requestCall(); //请求呼叫
                callState = 2;
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", keyType)) {
                callState = 2;
                chronometer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
                // Setting the base to the current elapsedRealtime makes the chronometer count up
                // from 00:00.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.setFormat(BLANK_KEY);
                chronometer.start();
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                requestCallWithChannel(UserManager.getUserInfo().getUid());
            }
        }

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_calls_hang_up) {
            if (TextUtils.equals("1", keyType)) {
                if (!connected) {
                    SignalCallEntity signalCallEntity = new SignalCallEntity();
                    signalCallEntity.setUid(BLANK_KEY + remoteUid);
                    signalCallEntity.setCall_type(BLANK_KEY + callType);
                    AppActions.cancelCall(signalCallEntity);
                }
            } else {
                if (!connected) {
                    SignalCallEntity signalCallEntity = new SignalCallEntity();
                    signalCallEntity.setUid(BLANK_KEY + remoteUid);
                    signalCallEntity.setCall_type(BLANK_KEY + callType);
                    AppActions.refuseCall(signalCallEntity);
                }
            }

            chronometer.stop();
            RtcEngineManager.getInstance().leaveChannel();
            finishActivity();
        } else if (view.getId() == R.id.ll_calls_through_to) {

        } else if (view.getId() == R.id.ll_calls_speaker) {
            if (speakerState == 1) {
                speakerState = 2;
                speakerIcon.setBackgroundResource(R.mipmap.calls_speaker);
                RtcEngineManager.getInstance().setSpeakerphone(true);
            } else if (speakerState == 2) {
                speakerState = 1;
                speakerIcon.setBackgroundResource(R.mipmap.calls_speaker_no);
                RtcEngineManager.getInstance().setSpeakerphone(false);
            }
        } else if (view.getId() == R.id.ll_calls_mute) {
            if (muteState == 1) {
                muteState = 2;
                muteIcon.setBackgroundResource(R.mipmap.calls_mute);
                RtcEngineManager.getInstance().muteLocalAudio(true);
            } else if (muteState == 2) {
                muteState = 1;
                muteIcon.setBackgroundResource(R.mipmap.calls_mute_no);
                RtcEngineManager.getInstance().muteLocalAudio(false);
            }
        }
    }


    @Override
    public void onPause() {
        if (finishing) {
            UserManager.callState = 0;
            RtcEngineManager.getInstance().leaveChannel();
            RtcEngineManager.getInstance().destroy();
            AppActions.onCallEnded();
        }
        super.onPause();
    }

    @Override
    public void onJoinSuccess(String channel, int uid, int elapsedTime) {
        if (TextUtils.equals("1", keyType)) {
            AppActions.sendCallInvite(toUid, callType, rtcChannel, BLANK_KEY);
        } else {
            SignalCallEntity signalCallEntity = new SignalCallEntity();
            signalCallEntity.setInviteID(BLANK_KEY + remoteUid);
            signalCallEntity.setUid(BLANK_KEY + remoteUid);
            AppActions.acceptCall(signalCallEntity);
        }
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callState = 2;
                connected = true;
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.setFormat(BLANK_KEY);
                chronometer.start();
                RtcEngineManager.getInstance().enableAudio();
                RtcEngineManager.getInstance().setSpeakerphone(false);
                RtcEngineManager.getInstance().muteLocalAudio(false);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        chronometer.stop();
        RtcEngineManager.getInstance().leaveChannel();
        finishActivity();
    }

    @Override
    public void onCallStateChanged(int state, int reason) {
        LogUtils.debug("devtag", BLANK_KEY + "state=====>" + state + BLANK_KEY + "===reason====>" + reason);
        if (reason == 3) {
            if (TextUtils.equals("1", keyType)) {
                LiveBus.getDefault().postEvent(EventKeys.VOICE_MATCH_END, true);
            }
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        finishing = true;
        super.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppActions.onCallPageDestroyed();
    }

    /**
     * The remaining RtcEventListener callbacks are empty. This screen reacts only to join success,
     * the peer joining or going offline, and call-state changes.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onNetworkType(int networkType) {
    }

    @Override
    public void onConnectionStateChanged(int state, int reason, int elapsedTime, int extra) {

    }

    @Override
    public void onMuteChanged(int uid, boolean muted) {

    }

    @Override
    public void onRemoteVideoSize(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onRemoteAudioState(int uid, boolean muted) {
    }

    @Override
    public void onRemoteStateChanged(int uid, int status) {
    }

    @Override
    public void onRemoteAudioMuted(int uid, boolean muted) {

    }

    @Override
    public void onEvent(int type, Object... args) {
    }

    @Override
    public void onStateChanged(boolean joined, boolean success) {
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
                                        int volume) {
    }

    @Override
    public void onWarning(int warning) {
    }
}
