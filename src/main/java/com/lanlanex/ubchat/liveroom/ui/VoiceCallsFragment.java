/*
 * Runs one side of a one-to-one voice call. It reads the call parameters from its arguments, plays
 * a looping ring and fetches an RTC token through RoomViewModel, either at once (callMode "1") or
 * after the user taps answer. The token arrives on the LiveBus AUDIO_TOKEN channel, is stored in
 * the agora fields and drives joinChannel, which registers this fragment as the RtcEngineManager
 * event listener. Engine callbacks then send or accept the invite, switch the screen to the
 * connected layout and close the activity when the call ends. Other LiveBus events show a recharge
 * strip, reveal call controls or finish the host activity, and onDestroy stops the ring and timer
 * and releases the engine.
 */
package com.lanlanex.ubchat.liveroom.ui;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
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
import com.lanlanex.ubchat.common.utils.events.EventKeys;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.AudioTokenEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import io.agora.rtc.IRtcEngineEventHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The KEY_ constants are the argument keys that newInstance writes and getIntentData reads back.
 */
public class VoiceCallsFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, RtcEventListener {
    public static final String KEY_TYPE="key_type";
    public static final String KEY_CALL_TYPE="call_type";
    public static final String KEY_TO_UID="to_uid";
    public static final String KEY_NAME="name";
    public static final String KEY_AGE="age";
    public static final String KEY_CHANNEL_NAME="channel_name";
    public static final String KEY_SPEED="speed";
    public static final String KEY_EMPTY="";
    public static final String KEY_HEADIMG="headimg";

    /**
     * Call role. "1" requests the token at once, cancels on hang-up and sends the invite. Any
     * other value rejects on hang-up and accepts on request, and "2" also shows the answer button.
     * getIntentData overwrites this default, with null if the key is absent.
     */
    private String callMode="1";
    private String callType="";
    private String toUid="";
    private String userName="";
    private String userAge="";
    private String headImageUrl="";
    private String extraValue="";
    /**
     * Channel sent with the token request; the agora fields below come from the token reply and
     * are used for joining and signalling.
     */
    private String channelName;
    private String agoraToken;
    private int agoraUid;
    private String agoraChannelName;
    /**
     * 1 until the call is answered or connected, then 2; hang-up sends cancel or reject only while
     * it is still 1.
     */
    private int callState=1;
    /**
     * 1 means speakerphone off and 2 means speakerphone on; onClick flips between them.
     */
    private int speakerState=1;
    /**
     * 1 means the local microphone is live and 2 means local audio is muted.
     */
    private int muteState=1;
    private ImageView headImage;
    private ImageView speakerImage;
    private TextView nameText;
    private TextView callTypeText;
    private ImageView muteImage;
    private LinearLayout hangUpLayout;
    private LinearLayout throughToLayout;
    private LinearLayout speakerLayout;
    private LinearLayout muteLayout;
    private View callLineView;
    private Chronometer callTimer;
    private long callDuration;
    private MediaPlayer ringPlayer;
    private AssetManager assetManager;
    /**
     * Request code passed to ActivityCompat.requestPermissions when asking for RECORD_AUDIO.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 22;
    private String extraParam = "";
    private String speedValue = "";


    public VoiceCallsFragment() {
    }

    @Override
    public int getLayoutResId() {
        return  R.layout.fragment_voice_calls;
    }

    /**
     * Builds the fragment without a speed value, so getIntentData falls back to "0" for
     * speedValue.
     */
    public static VoiceCallsFragment newInstance(String type, String callType, String toUid, String name, String extra,String headimg,String age,String channelName){
        Bundle bundle = new Bundle();
        VoiceCallsFragment fragment = new VoiceCallsFragment();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_CALL_TYPE, callType);
        bundle.putString(KEY_TO_UID, toUid);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_EMPTY, extra);
        bundle.putString(KEY_HEADIMG, headimg);
        bundle.putString(KEY_AGE, age);
        bundle.putString(KEY_CHANNEL_NAME, channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same arguments as the other factory, plus the speed value that onCallRequested forwards with
     * the call invite.
     */
    public static VoiceCallsFragment newInstance(String type, String callType, String toUid, String name, String extra,String headimg,String age,String channelName, String speed) {
        Bundle bundle = new Bundle();
        VoiceCallsFragment fragment = new VoiceCallsFragment();
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_CALL_TYPE, callType);
        bundle.putString(KEY_TO_UID, toUid);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_EMPTY, extra);
        bundle.putString(KEY_HEADIMG, headimg);
        bundle.putString(KEY_AGE, age);
        bundle.putString(KEY_CHANNEL_NAME, channelName);
        bundle.putString(KEY_SPEED, speed);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void getIntentData(Bundle intent) {
        // getString without a default returns null for a missing key, replacing the field's
        // initial value; initViews handles a null callMode through TextUtils.isEmpty.
        callMode=intent.getString(KEY_TYPE);
        callType=intent.getString(KEY_CALL_TYPE);
        toUid=intent.getString(KEY_TO_UID);
        userName=intent.getString(KEY_NAME);
        headImageUrl=intent.getString(KEY_HEADIMG);
        userAge=intent.getString(KEY_AGE);
        channelName=intent.getString(KEY_CHANNEL_NAME);
        // The extra argument travels under KEY_EMPTY, and this line reads it back into extraValue.
        extraValue=intent.getString(KEY_EMPTY);
        // The two-argument getString returns "0" only when the key is absent or maps to null.
        speedValue = intent.getString(KEY_SPEED, "0");
    }



    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // initViews also starts the ring and, for callMode "1", the token request, so both begin
        // as soon as the view is built.
        initViews();
        ImmersionBar.with(this)
                .statusBarColor("#303743")
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Caller path: asks for a token for the callee's uid; the reply comes back through the
     * AUDIO_TOKEN observer.
     */
    private void requestCallSession() {
        mViewModel.requestAudioToken(toUid, channelName, callType);
    }

    /**
     * Answer path: onClick passes the local user's uid here, unlike requestCallSession, which uses
     * toUid.
     */
    private void requestCallTo(String uid) {
        mViewModel.requestAudioToken(uid, channelName, callType);
    }



    /**
     * Sends logged-out users to login. Otherwise it shows the first-payment dialog when
     * getIs_charge() is 0 and the low-balance dialog for any other value.
     */
    public void showPaymentDialog() {
        if (UserManager.getUserInfo() == null) {
            AppActions.startLogin();
            return;
        }
        if (UserManager.getUserInfo().getIs_charge() == 0) {
            FirstTimePayDialog firstTimePayDialog = new FirstTimePayDialog(getActivity(), UserManager.getUserInfo().getUid(), 1);
            firstTimePayDialog.show();
        } else {
            LackBalanceDialog lackBalanceDialog = new LackBalanceDialog(getActivity(), UserManager.getUserInfo().getUid(), 1);
            lackBalanceDialog.show();
        }
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();

        // A true value shows the recharge strip, wires its button to open recharge, schedules the
        // strip to hide after 25 * 1000 = 25000 ms and also opens recharge right away.
        LiveBus.get().with(EventKeys.SHOW_RECHARGE, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            ViewGroup lnContainer = getViewById(R.id.ll_charge);
                            View charge = getViewById(R.id.charge_action);
                            lnContainer.setVisibility(View.VISIBLE);
                            charge.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ChargeHelper.openRecharge(getActivity());
                                }
                            });
                            // Posted on the main looper so the hide runs on the UI thread; the
                            // strip goes away after 25 seconds even if the user never taps it.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                lnContainer.setVisibility(View.GONE);
                            }, 25*1000);
                            ChargeHelper.openRecharge(getActivity());
                        }
                    }
                });


        // Null payloads are ignored. Otherwise token, channel name and uid are stored before
        // onTokenReady, because joinChannel reads these fields.
        LiveBus.get().with(LiveBusKeys.AUDIO_TOKEN, AudioTokenEntity.class)
                .observe(this, new Observer<AudioTokenEntity>() {
                    @Override
                    public void onChanged(AudioTokenEntity audioTokenEntity) {
                        if(audioTokenEntity==null){
                            return;
                        }
                        agoraToken = audioTokenEntity.getToken();
                        agoraChannelName = audioTokenEntity.getChannel_name();
                        agoraUid = audioTokenEntity.getUid();
                        onTokenReady();
                    }
                });

        // Shows the speaker and mute controls for any posted Boolean, false included.
        LiveBus.get().with(EventKeys.SHOW_CALL_CONTROLS, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                            speakerLayout.setVisibility(View.VISIBLE);
                            muteLayout.setVisibility(View.VISIBLE);
                    }
                });

        // CALL_FINISH and CALL_CLOSE finish the host activity only on true; CALL_EXIT below
        // finishes on any value.
        LiveBus.get().with(EventKeys.CALL_FINISH, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if(aBoolean){
                            getActivity().finish();
                        }
                    }
                });

        LiveBus.get().with(EventKeys.CALL_CLOSE, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean) {
                            getActivity().finish();
                        }
                    }
                });

        LiveBus.get().with(LiveBusKeys.CALL_EXIT, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        getActivity().finish();
                    }
                });

        // Answers an end request by posting CALL_ENDED true, without finishing this screen itself.
        LiveBus.get().with(EventKeys.CALL_END_REQUEST, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LiveBus.get().post(EventKeys.CALL_ENDED,true);
            }
        });
    }

    private void startCall() {
        joinChannel();
    }

    /**
     * Hides the answer button and divider and shows hang-up before preparing the shared engine
     * singleton.
     */
    private void joinChannel() {
        throughToLayout.setVisibility(View.GONE);
        callLineView.setVisibility(View.GONE);
        hangUpLayout.setVisibility(View.VISIBLE);
        RtcEngineManager.getInstance().init(getActivity());
        // Registers this fragment for the engine callbacks, such as onCallRequested,
        // onCallConnected and onCallStateChanged, that drive the rest of the call.
        RtcEngineManager.getInstance().setEventListener(this);
        // Leaving first drops any channel the singleton still holds from an earlier join before
        // the new one is entered.
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().joinChannel(agoraToken, agoraChannelName, agoraUid);
        UserManager.callStatus = 0;
    }


    /**
     * Copies an asset into the external cache dir and returns its path, or null if the file cannot
     * be created or I/O fails. A cached file longer than 10 bytes is reused as is and a shorter
     * one is copied over; for example, a 0-byte file left by a failed copy gets copied again.
     */
    private String copyAssetToCache(String assetName) {
        InputStream isStream;
        FileOutputStream fosfrom;
        try {
            File externalCacheDir = getContext().getExternalCacheDir();
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }

            File file = new File(externalCacheDir, assetName);
            if (!file.exists()) {
                boolean ok = file.createNewFile();
                if (!ok) {
                    return null;
                }
            } else {
                if (file.length() > 10) {
                    return file.getPath();
                }
            }

            isStream = getContext().getAssets().open(assetName);
            fosfrom = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int size = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // bytes actually read.
            while ((size = isStream.read(buffer)) != -1) {
                fosfrom.write(buffer, 0, size);
            }
            fosfrom.flush();
            isStream.close();
            fosfrom.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true if the permission is already granted. Otherwise it starts the system request
     * and returns false, so the caller stops on this tap.
     */
    public boolean requestPermission(String permission, int requestCode) {
        Log.i("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode);

        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }



    /**
     * Runs for every non-null token posted, so each AUDIO_TOKEN event leads to a fresh
     * joinChannel.
     */
    private void onTokenReady() {
        startCall();

    }

    private void initViews() {
        callTimer = getViewById(R.id.tv_time);
        headImage = getViewById(R.id.img_pic);
        nameText = getViewById(R.id.tv_name);
        callTypeText = getViewById(R.id.tv_call_type);
        hangUpLayout = getViewById(R.id.ll_calls_hang_up);
        throughToLayout = getViewById(R.id.ll_calls_through_to);
        callLineView = getViewById(R.id.call_lineline);
        speakerLayout = getViewById(R.id.ll_calls_speaker);
        muteLayout = getViewById(R.id.ll_calls_mute);
        muteImage = getViewById(R.id.img_calls_mute);
        speakerImage = getViewById(R.id.img_calls_speaker);
        ImageLoader.getInstance().loadAvatar(getActivity(),headImageUrl,headImage);
        nameText.setText(userName);

        hangUpLayout.setOnClickListener(this);
        throughToLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        muteLayout.setOnClickListener(this);

        // The ring loops until answering, connection or onDestroy stops it; an IOException opening
        // ring.mp3 is only logged and leaves the player unstarted.
        ringPlayer = new MediaPlayer();
        assetManager = getActivity().getAssets();
        try {
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("ring.mp3");
            // An asset can sit inside a larger packed file, so its start offset and length are
            // passed along with the descriptor.
            ringPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Caller mode requests the token now and hides the answer button and call controls. Callee
        // mode shows the incoming text and answer button and waits for a tap. An empty or other
        // mode requests nothing and keeps the layout defaults.
        if (!TextUtils.isEmpty(callMode)) {
            if (TextUtils.equals("1", callMode)) {
                requestCallSession();
                callTypeText.setText("");
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.GONE);
                muteLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", callMode)) {
                callTypeText.setText("正在呼叫你…");
                throughToLayout.setVisibility(View.VISIBLE);
                speakerLayout.setVisibility(View.GONE);
                muteLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_calls_hang_up) {

            // Only before connection does hang-up signal the peer: the caller cancels and the
            // other side rejects, both with agoraUid and callType. After connection the activity
            // just finishes and onDestroy ends the call.
            if (callState == 1) {
                if (TextUtils.equals("1", callMode)) {
                    SignalCallEntity signalCallEntity=new SignalCallEntity();
                    signalCallEntity.setUid(""+agoraUid);
                    signalCallEntity.setCall_type(""+callType);
                    AppActions.cancelCall(signalCallEntity);
                } else {
                    SignalCallEntity signalCallEntity=new SignalCallEntity();
                    signalCallEntity.setUid(""+agoraUid);
                    signalCallEntity.setCall_type(""+callType);
                    AppActions.rejectCall(signalCallEntity);
                }
            }
            getActivity().finish();
        } else if (v.getId() == R.id.ll_calls_through_to) {
            // If PermissionUtils reports the microphone unavailable, a dialog explains why and the
            // tap is dropped; requestPermission then asks the system if still needed.
            if (!PermissionUtils.isMicrophoneGranted((Context) getActivity())) {
                PermissionUtils.showPermissionDialog(getActivity(), "", "需要使用麦克风，请允许友伴访问您的麦克风");
                return;
            }
            if (requestPermission(Manifest.permission.RECORD_AUDIO, REQUEST_CODE_RECORD_AUDIO)) {
                // Answering sets callState to 2 so a later hang-up skips the reject. It then
                // starts the timer from now, shows the controls and requests a token for the local
                // uid, which leads to joinChannel.
                callState = 2;
                ringPlayer.stop();
                callTimer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat("");
                callTimer.start();
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                requestCallTo(UserManager.getUserInfo().getUid());
            }

        } else if (v.getId() == R.id.ll_calls_speaker) {
            // Flips between speakerphone off (1) and on (2), keeping the icon and the engine in
            // step; any other state value is ignored.
            if (speakerState == 1) {
                speakerState = 2;
                speakerImage.setBackgroundResource(R.mipmap.calls_speaker);
                RtcEngineManager.getInstance().setSpeakerphoneOn(true);
            } else if (speakerState == 2) {
                speakerState = 1;
                speakerImage.setBackgroundResource(R.mipmap.calls_speaker_no);
                RtcEngineManager.getInstance().setSpeakerphoneOn(false);
            }

        } else if (v.getId() == R.id.ll_calls_mute) {
            // Flips between live microphone (1) and muted (2), updating the icon and the engine's
            // local audio together.
            if (muteState == 1) {
                muteState = 2;
                muteImage.setBackgroundResource(R.mipmap.calls_mute);
                RtcEngineManager.getInstance().muteLocalAudio(true);
            } else if (muteState == 2) {
                muteState = 1;
                muteImage.setBackgroundResource(R.mipmap.calls_mute_no);
                RtcEngineManager.getInstance().muteLocalAudio(false);
            }
        }
    }




    /**
     * Stops the timer and ring, records callDuration, leaves and releases the engine and signals
     * endCall, whatever state the call reached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        callTimer.stop();
        ringPlayer.stop();
        callDuration = SystemClock.elapsedRealtime() - callTimer.getBase();
        RtcEngineManager.getInstance().leaveChannel();
        RtcEngineManager.getInstance().release();
        UserManager.callStatus = 0;
        AppActions.endCall();
    }


    /**
     * The engine callbacks from here to onMicStateChanged have empty bodies, so those events leave
     * this screen unchanged.
     */
    @Override
    public void onCustomEvent(int event, Object... data) {

    }

    @Override
    public void onRemoteAudioMuted(int uid, boolean muted) {

    }

    @Override
    public void onRemoteStats(int uid, int quality, int delay, int lost) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onUserOffline(int uid) {

    }

    @Override
    public void onError(int error, int stats) {

    }

    @Override
    public void onLocalAudioState(boolean state, boolean enable) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onUserJoined(int uid) {

    }

    @Override
    public void onNetworkQuality(int lastQuality, int txQuality, int rxQuality, int elapsed) {

    }

    @Override
    public void onRemoteAudioStateChanged(int uid, boolean stats) {

    }

    @Override
    public void onMicStateChanged(int state, boolean mute) {

    }

    /**
     * The caller side sends the invite with the callee uid, call type, the channel from the token
     * and speedValue. The other side accepts, putting agoraUid in both the invite id and the uid.
     */
    @Override
    public void onCallRequested(String userName, int userPlatform, int userLvl) {
        if(TextUtils.equals("1",callMode)) {
            AppActions.sendCallInvite(toUid,callType,agoraChannelName,speedValue);
        }else{
            SignalCallEntity signalCallEntity=new SignalCallEntity();
            signalCallEntity.setInviteID(""+agoraUid);
            signalCallEntity.setUid(""+agoraUid);
            AppActions.acceptCall(signalCallEntity);
        }
    }

    @Override
    public void onCallConnected(int callType, int reason) {
        // Engine callbacks may arrive off the main thread, so view changes run through
        // runOnUiThread. Connecting repeats the answer-tap UI switch, then enables audio with the
        // speaker off and the mic live, as the initial speakerState and muteState of 1 show.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callState = 2;
                throughToLayout.setVisibility(View.GONE);
                callLineView.setVisibility(View.GONE);
                speakerLayout.setVisibility(View.VISIBLE);
                muteLayout.setVisibility(View.VISIBLE);
                ringPlayer.stop();
                callTimer.setVisibility(View.VISIBLE);
                callTypeText.setVisibility(View.GONE);
                // The timer base is reset here, so for a user who answered, the count started at
                // the tap restarts from zero on connection.
                callTimer.setBase(SystemClock.elapsedRealtime());
                callTimer.setFormat("");
                callTimer.start();
                RtcEngineManager.getInstance().enableAudio();
                RtcEngineManager.getInstance().setSpeakerphoneOn(false);
                RtcEngineManager.getInstance().muteLocalAudio(false);
            }
        });

    }

    /**
     * Finishes the host activity; teardown of the ring, timer and engine follows in onDestroy.
     */
    @Override
    public void onCallEnded(int callType, int reason) {
        getActivity().finish();
    }

    @Override
    public void onCallStateChanged(int state, int type) {
        LogUtils.log("voicecall","state=====>"+state+"===reason====>"+type);
        // Only a type of 3 ends the screen. In callMode "1" CALL_ENDED is posted first, then
        // finishActivity runs for either role; other values are only logged.
        if(type==3){
            if(TextUtils.equals("1",callMode)) {
                LiveBus.get().post(EventKeys.CALL_ENDED,true);
            }
            finishActivity();
        }

    }

}
