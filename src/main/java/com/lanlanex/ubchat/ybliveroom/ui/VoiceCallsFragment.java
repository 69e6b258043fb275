/*
 * Runs the one-to-one voice call screen, for both outgoing calls and calls the user is answering.
 * Factory methods pack the call details into arguments, and getIntentData reads them back.
 * initViews starts a looping ringtone and lays out the screen for the call mode. An outgoing call
 * (mode "1") asks the view model for an audio token at once, while an incoming call waits for the
 * answer tap. The token comes back on the LiveBus AUDIO_TOKEN event and triggers startRtcCall,
 * which joins the channel through VoiceCallManager with this fragment as its listener. Callbacks
 * from the manager then send the invite or acceptance, switch the screen to the in-call state, or
 * close the host activity.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.SignalCallEntity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.rtc.voice.VoiceCallListener;
import com.lanlanex.ubchat.common.rtc.voice.VoiceCallManager;
import com.lanlanex.ubchat.common.utils.ChargeHelper;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.event.EventKeys;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import io.agora.rtc.IRtcEngineEventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One instance handles both taps on the call buttons and the callbacks from VoiceCallManager, so
 * click handlers and RTC callbacks share the state fields below; mViewModel is the RoomViewModel
 * supplied by the generic base.
 */
public class VoiceCallsFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, VoiceCallListener {

    /**
     * Argument keys written by the factory methods and read back in getIntentData; a key used on
     * one side must stay identical on the other.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_CALL_TYPE = "call_type";
    public static final String KEY_TO_UID = "to_uid";
    public static final String KEY_NAME = "name";

    public static final String KEY_AGE = "age";

    public static final String KEY_CHANNEL_NAME = "channel_name";
    /**
     * Only newInstanceWithSpeed writes this key; getIntentData falls back to "0" without it, so
     * the plain factory gives speedValue "0", which is then passed to sendCallInvite.
     */
    public static final String KEY_SPEED = "speed";
    public static final String KEY_EMPTY = "";
    public static final String KEY_HEAD_IMG = "headimg";
    /**
     * "1" means the local user is calling, which requests a token immediately and cancels on
     * hang-up; "2" shows the answer button, and hang-up before answering refuses the call;
     * getIntentData overwrites this default.
     */
    private String callMode = "1";
    private String callType = "";
    private String toUid = "";
    private String userName = "";
    private String userAge = "";
    private String headImg = "";
    private String channelName;
    private String emptyKeyValue = "";
    private LinearLayout hangUpLayout, throughLayout, speakerLayout, muteLayout;
    private ImageView muteIcon, speakerIcon;
    // 1: waiting for the call to be answered, 2: call in progress
    private int callState = 1;
    // 1: speaker off, 2: speaker on
    private int speakerState = 1;
    // 1: microphone on, 2: microphone muted
    private int muteState = 1;
    private TextView nameView;
    private TextView callTypeView;
    private Chronometer callTimer;
    private View callLineView;
    private ImageView avatarView;
    /**
     * The channel, uid and token are filled only by the AUDIO_TOKEN observer and used by
     * startRtcCall; rtcUid is also the uid placed in the cancel, refuse and accept signals, and
     * stays 0 until a token arrives.
     */
    private String rtcChannelName;
    private int rtcUid;
    private String rtcToken;
    /**
     * Created and started in initViews and looped until stopped by answering, by a successful join
     * or by onDestroy.
     */
    private MediaPlayer ringPlayer;
    private AssetManager assetManager;
    /**
     * Set once in onDestroy as the time since the call timer's base.
     */
    private long elapsedTime;
    private String unusedText = "";
    private String speedValue = "";

    public VoiceCallsFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_voice_calls;
    }

    /**
     * Packs the call details into the arguments bundle that getIntentData reads; KEY_SPEED is not
     * written, so speedValue later defaults to "0".
     */
    public static VoiceCallsFragment newInstance(String keyType,
                                                 String callType, String toUid, String name,
                                                 String keyEmpty, String headimg, String age,
                                                 String channel_name) {
        Bundle args = new Bundle();
        VoiceCallsFragment fragment = new VoiceCallsFragment();
        args.putString(KEY_TYPE, keyType);
        args.putString(KEY_CALL_TYPE, callType);
        args.putString(KEY_TO_UID, toUid);
        args.putString(KEY_NAME, name);
        args.putString(KEY_EMPTY, keyEmpty);
        args.putString(KEY_HEAD_IMG, headimg);
        args.putString(KEY_AGE, age);
        args.putString(KEY_CHANNEL_NAME, channel_name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also stores the speed value that is forwarded with an outgoing
     * invite.
     */
    public static VoiceCallsFragment newInstanceWithSpeed(String keyType,
                                                          String callType, String toUid, String name,
                                                          String keyEmpty, String headimg, String age,
                                                          String channel_name, String speed) {
        Bundle args = new Bundle();
        VoiceCallsFragment fragment = new VoiceCallsFragment();
        args.putString(KEY_TYPE, keyType);
        args.putString(KEY_CALL_TYPE, callType);
        args.putString(KEY_TO_UID, toUid);
        args.putString(KEY_NAME, name);
        args.putString(KEY_EMPTY, keyEmpty);
        args.putString(KEY_HEAD_IMG, headimg);
        args.putString(KEY_AGE, age);
        args.putString(KEY_CHANNEL_NAME, channel_name);
        args.putString(KEY_SPEED, speed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(@Nullable Bundle bundle) {
        callMode = bundle.getString(KEY_TYPE);
        callType = bundle.getString(KEY_CALL_TYPE);
        toUid = bundle.getString(KEY_TO_UID);
        userName = bundle.getString(KEY_NAME);
        headImg = bundle.getString(KEY_HEAD_IMG);
        userAge = bundle.getString(KEY_AGE);
        channelName = bundle.getString(KEY_CHANNEL_NAME);
        emptyKeyValue = bundle.getString(KEY_EMPTY);
        // The two-argument getString returns "0" when the key is absent, which happens for
        // fragments built with newInstance.
        speedValue = bundle.getString(KEY_SPEED, "0");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Calls super before initViews, so the base class's view setup runs before the views are
        // looked up.
        super.initView(savedInstanceState);
        initViews();
        // Gives the status bar a dark fill with light icons to match the call screen.
        ImmersionBar.with(this)
                .statusBarColor("#303743")
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Outgoing path: requests the token with the peer's uid; the result is not returned here but
     * arrives on the AUDIO_TOKEN LiveBus event.
     */
    private void requestCallToUser() {
        mViewModel.requestAudioToken(toUid, channelName, callType);
    }

    /**
     * Answer path: called from onClick with the local user's uid; the token likewise arrives
     * through AUDIO_TOKEN.
     */
    private void requestCall(String uid) {
        mViewModel.requestAudioToken(uid, channelName, callType);

    }

    public void showPaymentDialog() {
        // An is_charge value of 0 opens the first-top-up dialog; any other value opens the
        // low-balance dialog.
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            //首充
            new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        } else {
            //充值
            new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1).show();
        }
        if (UserManager.getUserInfo() == null) {
            AppActions.startLogin();
        }
    }

    /**
     * Each subscription is observed with this fragment as the lifecycle owner, so events only
     * reach it while the fragment is alive.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CHARGE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean payState) {
                // On true, shows the charge banner, wires its button to the recharge screen and
                // also opens the recharge screen at once.
                if (payState) {
                    final ViewGroup chargeLayout = (ViewGroup) getViewById(R.id.ll_charge);
                    View chargeBtn = getViewById(R.id.charge_action);
                    chargeLayout.setVisibility(View.VISIBLE);
                    chargeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChargeHelper.openRecharge(getActivity());

                        }
                    });
                    // Hides the banner 25000 ms (25 seconds) after it appeared, posted on the main
                    // looper because it changes a view.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        chargeLayout.setVisibility(View.GONE);
                    }, 25000);
                    ChargeHelper.openRecharge(getActivity());
                }
            }
        });

        LiveBus.getDefault().subscribe(LiveBusKeys.AUDIO_TOKEN, AudioTokenEntity.class).observe(this, new Observer<AudioTokenEntity>() {
            @Override
            public void onChanged(@Nullable AudioTokenEntity audioTokenEntity) {
                // A null token event is ignored; otherwise all three RTC values are stored before
                // onTokenReceived, because startRtcCall reads them to join.
                if (audioTokenEntity == null) {
                    return;
                }
                rtcToken = audioTokenEntity.getToken();
                rtcChannelName = audioTokenEntity.getChannel_name();
                rtcUid = audioTokenEntity.getUid();
                onTokenReceived();
            }
        });
        // Any posted value, even false, reveals the speaker and mute controls.
        LiveBus.getDefault().subscribe(EventKeys.SHOW_CALL_CONTROLS, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean payState) {
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
            }
        });
        // Closes the host activity only when the event carries true; onDestroy then handles the
        // cleanup.
        LiveBus.getDefault().subscribe(EventKeys.CALL_HANG_UP, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean payState) {
                if (payState) {
                    getActivity().finish();
                }

            }
        });
        LiveBus.getDefault().subscribe(EventKeys.CALL_CLOSED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean payState) {
                if (payState) {
                    getActivity().finish();
                }

            }
        });
        // Unlike the hang-up and closed events, this closes the screen whatever value is posted.
        LiveBus.getDefault().subscribe(LiveBusKeys.CALL_FINISH, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean payState) {
                getActivity().finish();
            }
        });
        // Passes a request to end the call on as CALL_ENDED with true, for other subscribers.
        LiveBus.getDefault().subscribe(EventKeys.CALL_END_REQUEST, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean payState) {
                LiveBus.getDefault().postEvent(EventKeys.CALL_ENDED, true);
            }
        });
    }


    private void startCallFlow() {
        startRtcCall();
    }

    /**
     * Hides the answer button and shows hang-up, then prepares the manager. The listener is set
     * before joinChannel so join and invite callbacks reach this fragment. leaveChannel runs first
     * so that any earlier channel is left before joining the new one with the stored token.
     */
    private void startRtcCall() {
        throughLayout.setVisibility(View.GONE);
        callLineView.setVisibility(View.GONE);
        hangUpLayout.setVisibility(View.VISIBLE);
        VoiceCallManager.getInstance()
          .init(getActivity());
        VoiceCallManager.getInstance()
          .setListener(this);
        VoiceCallManager.getInstance()
          .leaveChannel();
        VoiceCallManager.getInstance()
          .joinChannel(rtcToken, rtcChannelName, rtcUid);
        UserManager.callStatus = 0;
    }


    private void onTokenReceived() {
        startCallFlow();
    }

    /**
     * Copies a bundled asset into the external cache directory and returns its path, or null if
     * the file can't be created or an IOException occurs. A cached file longer than 10 bytes is
     * taken as already written and returned without copying again. For example, a 40 KB file from
     * an earlier run comes back at once, while a 0-byte file left by a failed copy is written
     * again.
     */
    private String copyAssetToCache(String audioFile) {
        try {
            File cacheDir = getContext().getExternalCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outfile = new File(cacheDir, audioFile);
            if (!outfile.exists()) {
                boolean res = outfile.createNewFile();
                if (!res) {
                    return null;
                }
            } else {
                if (outfile.length() > 10) {//表示已经写入一次
                    return outfile.getPath();
                }
            }

            InputStream inputStream = getContext().getAssets()
                                                  .open(audioFile);
            FileOutputStream stream = new FileOutputStream(outfile);
            // Streams the asset in 1024-byte chunks, so the whole file is never held in memory.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
            }
            stream.flush();

            inputStream.close();
            stream.close();
            return outfile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer branch in onClick goes ahead only when this
     * returns true.
     */
    public boolean requestPermission(String permission, int requestCode) {

        Log.i("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(getActivity(),
                                              permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                                              new String[]{permission},
                                              requestCode);
            return false;
        }
        return true;
    }

    /**
     * Request code passed to requestPermissions for the microphone permission.
     */
    private static final int RECORD_AUDIO_REQUEST_CODE = 22;

    /**
     * Binds the views, loads the avatar, registers this fragment as click listener and starts the
     * ringtone for both modes before applying the mode-specific layout.
     */
    private void initViews() {
        callTimer = (Chronometer) getViewById(R.id.tv_time);
        avatarView = (ImageView) getViewById(R.id.img_pic);
        nameView = (TextView) getViewById(R.id.tv_name);
        callTypeView = (TextView) getViewById(R.id.tv_call_type);
        hangUpLayout = (LinearLayout) getViewById(R.id.ll_calls_hang_up);
        throughLayout = (LinearLayout) getViewById(R.id.ll_calls_through_to);
        callLineView = getViewById(R.id.call_lineline);
        speakerLayout = (LinearLayout) getViewById(R.id.ll_calls_speaker);
        muteLayout = (LinearLayout) getViewById(R.id.ll_calls_mute);
        muteIcon = (ImageView) getViewById(R.id.img_calls_mute);
        speakerIcon = (ImageView) getViewById(R.id.img_calls_speaker);
        ImageLoader.getInstance()
          .loadImage(getActivity(), headImg, avatarView);
        nameView.setText(userName);

        hangUpLayout.setOnClickListener(this);
        throughLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        muteLayout.setOnClickListener(this);
        ringPlayer = new MediaPlayer();
        assetManager = getActivity().getAssets();
        try {
            // openFd works only for assets stored uncompressed in the APK; a failure is only
            // printed, so the screen carries on without a ringtone.
            AssetFileDescriptor afd = assetManager.openFd("ring.mp3");
            ringPlayer.setDataSource(afd.getFileDescriptor(),
                                     afd.getStartOffset(),
                                     afd.getLength());
            // Looping keeps the ring going until one of the stop calls.
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty or unknown mode leaves the layout as inflated and requests no token.
        if (!TextUtils.isEmpty(callMode)) {
            if (TextUtils.equals("1", callMode)) {
                // The caller requests the token straight away, and the answer, speaker and mute
                // controls stay hidden until the join succeeds.
                requestCallToUser();
                callTypeView.setText(unusedText);
                throughLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.GONE);
                muteLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", callMode)) {
                // The callee sees the answer button; no token is requested until it is tapped.
                callTypeView.setText("正在呼叫你…");
                throughLayout.setVisibility(View.VISIBLE);
                speakerLayout.setVisibility(View.GONE);
                muteLayout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Hang-up. While still ringing (callState 1), the peer is told: a cancel in mode "1",
        // otherwise a refusal, both carrying rtcUid and callType. Once connected, no signal is
        // sent here.
        if (v.getId() == R.id.ll_calls_hang_up) {
            if (callState == 1) {
                if (TextUtils.equals("1", callMode)) {
                    SignalCallEntity entity = new SignalCallEntity();
                    entity.setUid("" + rtcUid);
                    entity.setCall_type("" + callType);
                    AppActions.cancelCall(entity);
                } else {
                    SignalCallEntity entity = new SignalCallEntity();
                    entity.setUid("" + rtcUid);
                    entity.setCall_type("" + callType);
                    AppActions.refuseCall(entity);
                }
            }

            // Every hang-up closes the activity, and leaving the channel and releasing the manager
            // happen in onDestroy.
            getActivity().finish();

        } else if (v.getId() == R.id.ll_calls_through_to) {
            // If the microphone can't be used, a dialog is shown and the answer is abandoned
            // before any permission request.
            if (!PermissionUtils.isMicrophoneAvailable((Context) getActivity())) {
                PermissionUtils.showPermissionDialog(getActivity(),
                                                     "",
                                                     "需要使用麦克风，请允许友伴访问您的麦克风");
                return;
            }
            // Once permitted, the screen switches to the connected layout and the timer starts
            // counting from now. The token request with the local uid follows, and the channel
            // join happens when that token arrives.
            if (requestPermission(Manifest.permission.RECORD_AUDIO,
                                  RECORD_AUDIO_REQUEST_CODE)) {
                callState = 2;
                ringPlayer.stop();
                callTimer.setVisibility(View.VISIBLE);
                callTypeView.setVisibility(View.GONE);
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat(unusedText);
                callTimer.start();
                throughLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                requestCall(UserManager.getUserInfo()
                                      .getUid());
            }


        } else if (v.getId() == R.id.ll_calls_speaker) {
            // Flips between states 1 and 2, updating the icon and the manager's speakerphone
            // routing together so they stay in step.
            if (speakerState == 1) {
                speakerState = 2;
                speakerIcon.setBackgroundResource(R.mipmap.calls_speaker);
                VoiceCallManager.getInstance()
                  .setSpeakerphoneEnabled(true);
            } else if (speakerState == 2) {
                speakerState = 1;
                speakerIcon.setBackgroundResource(R.mipmap.calls_speaker_no);
                VoiceCallManager.getInstance()
                  .setSpeakerphoneEnabled(false);
            }

        } else if (v.getId() == R.id.ll_calls_mute) {
            // Same two-state toggle for the microphone: state 2 mutes local audio and state 1
            // unmutes it.
            if (muteState == 1) {
                muteState = 2;
                muteIcon.setBackgroundResource(R.mipmap.calls_mute);
                VoiceCallManager.getInstance()
                  .muteLocalAudio(true);
            } else if (muteState == 2) {
                muteState = 1;
                muteIcon.setBackgroundResource(R.mipmap.calls_mute_no);
                VoiceCallManager.getInstance()
                  .muteLocalAudio(false);
            }
        }
    }

    /**
     * Stops the timer and ring and records the elapsed time. It leaves the channel before
     * releasing the manager, then resets the global call status and reports the finished call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        callTimer.stop();
        ringPlayer.stop();
        // For example, a timer base set 95000 ms before this moment gives elapsedTime 95000.
        elapsedTime = SystemClock.elapsedRealtime() - callTimer.getBase();
        VoiceCallManager.getInstance()
          .leaveChannel();
        VoiceCallManager.getInstance()
          .release();
        UserManager.callStatus = 0;
        AppActions.onCallFinished();

    }

    /**
     * When the manager asks for the invite step, the caller sends the invite with the peer uid,
     * call type, joined channel and speed. The callee accepts instead, using rtcUid as both invite
     * id and uid.
     */
    @Override
    public void onInviteRequested(String remoteUid, int remoteV, int localId) {
        if (TextUtils.equals("1", callMode)) {
            AppActions.sendCallInvite(toUid, callType, rtcChannelName, speedValue);
        } else {
            SignalCallEntity entity = new SignalCallEntity();
            entity.setInviteID("" + rtcUid);
            entity.setUid("" + rtcUid);
            AppActions.acceptCall(entity);

        }

    }

    /**
     * Runs through runOnUiThread because it changes views. It repeats the connected layout,
     * restarts the timer from the moment of joining, starts audio and begins with the speaker off
     * and the microphone unmuted.
     */
    @Override
    public void onJoinSuccess(int newUid, int version) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                callState = 2;
                throughLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                ringPlayer.stop();
                callTimer.setVisibility(View.VISIBLE);
                callTypeView.setVisibility(View.GONE);
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat(unusedText);
                callTimer.start();
                VoiceCallManager.getInstance()
                  .startAudio();
                VoiceCallManager.getInstance()
                  .setSpeakerphoneEnabled(false);
                VoiceCallManager.getInstance()
                  .muteLocalAudio(false);

            }
        });
    }

    /**
     * The remote party leaving ends the screen at once; cleanup follows in onDestroy.
     */
    @Override
    public void onRemoteLeft(int remoteId, int reason) {
        getActivity().finish();
    }

    /**
     * Only an error value of 3 ends the call here; in mode "1" CALL_ENDED is posted before
     * finishActivity, and other states are only logged.
     */
    @Override
    public void onCallStateChanged(int state, int error) {
        LogUtils.log("zhongp", "state=====>" + state + "===reason====>" + error);
        if (error == 3) {
            if (TextUtils.equals("1", callMode)) {
                LiveBus.getDefault().postEvent(EventKeys.CALL_ENDED, true);
            }

            finishActivity();
        }
    }


    /**
     * Volume reports are ignored, and so are the empty callbacks below, which have no effect on
     * this screen's state.
     */
    @Override
    public void onAudioVolume(io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
                              int totalVolume) {

    }

    /**
     * Network quality updates are not shown on this screen.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality, int delay) {
    }

    @Override
    public void onEventExtra(int event, Object... extras) {

    }

    @Override
    public void onWarning(int error) {
    }

    /**
     * Local audio state is tracked by muteState rather than by this callback.
     */
    @Override
    public void onLocalAudioState(boolean enabled, boolean muted) {

    }

    @Override
    public void onConnectionLost(int broadcaster, int broadcasterState) {

    }

    @Override
    public void onTokenPrivilege(int broadcaster, int broadcasterState, int broadcasterRole,
                                 int remoteRole) {

    }

    /**
     * A remote user joining changes nothing here; the connected layout comes from onJoinSuccess.
     */
    @Override
    public void onUserJoined(int uid) {
    }

    @Override
    public void onUserMuted(int uid, boolean muted) {
    }

    @Override
    public void onRemoteVideoState(int broadcaster, boolean broadcasterState) {

    }

    /**
     * Remote audio state changes are not reflected in the UI.
     */
    @Override
    public void onRemoteAudioState(int broadcaster, boolean broadcasterState) {

    }

    /**
     * Call statistics are received but not used.
     */
    @Override
    public void onRtcStats(io.agora.rtc.IRtcEngineEventHandler.RtcStats stats) {

    }
}
