/*
 * Hosts the screen for a voice or video call. Static helpers start it with Intent extras: key_type
 * "1" for a call this user dials and "2" for an incoming one. initViews reads the extras and asks
 * the view model to fetch the other party's profile under LiveBusKeys.CALL_USER_INFO. The observer
 * set up in dataObserver gets that profile and picks the fragment for the container from speed,
 * callType and key_type. A static reference lets doJumpCharmRankingActivity3 close the screen from
 * outside, and onDestroy clears that reference and broadcasts a match reset.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.SignalCallEntity;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

/**
 * 语音/视频通话入口在这里
 **/
public class CallsActivity extends AbsLifecycleActivity<RoomViewModel> {
    private String keyType;
    private String callType;
    private String uid;
    /**
     * Static, so all instances share it. doJumpCharmRankingActivity2 sets it before launch,
     * initViews overwrites it from the Intent, and the fragment choice reads it.
     */
    private static String speed;
    private String channelName;
    /**
     * Only the speed "1" video match path reads this value.
     */
    private String choose;

    /**
     * Intent extra key for a boolean that is read into answerState and passed to
     * VideoFateFragment.
     */
    public static final String ANSWER_STATE = "answerState";
    private boolean answerState;//是否应答
    public static final String HANG_UP_STATE = "hangUpState";
    private boolean hangUpState;//是否挂断

    private FrameLayout frameLayout;
    /**
     * Most recently created instance: set in initViews, and cleared in onDestroy only if it still
     * points to that instance; doJumpCharmRankingActivity3 finishes it from outside.
     */
    private static Activity activity;

    /**
     * Starts an outgoing call: key_type "1", the callee as uid, plus call type, channel, speed and
     * choose. ANSWER_STATE is not put, so answerState reads false.
     */
    public static void doJumpCharmRankingActivity(CC cc, String calledId, String callType, String speed, String channelName, String choose) {
        Intent talkEndCallIntent = new Intent(cc.getContext(), CallsActivity.class);
        talkEndCallIntent.putExtra("key_type", "1");
        talkEndCallIntent.putExtra("uid", calledId);
        talkEndCallIntent.putExtra("callType", callType);
        talkEndCallIntent.putExtra("channel_name", channelName);
        talkEndCallIntent.putExtra("speed", speed);
        talkEndCallIntent.putExtra("choose", choose);
        CommUtils.startActivity(cc.getContext(), talkEndCallIntent);
    }

    public static void doJumpCharmRankingActivity3(CC cc) {
        // Does nothing when no instance is live or it is already finishing, so a repeated call
        // does not finish it twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    //被拨打应答
    public static void doJumpCharmRankingActivity2(CC cc, SignalCallEntity s) {
        // Incoming call with answerState false.
        doJumpCharmRankingActivity2(cc, s, false);
    }

    public static void doJumpCharmRankingActivity2(CC cc, SignalCallEntity s, boolean answerState) {
        Intent incomingCallIntent = new Intent(cc.getContext(), CallsActivity.class);
        s.getData();
        String callerId = s.getInviter();
        String callType = s.getCall_type();//1：音频 2：视频
        String channelName = s.getChannel_name();
        String inviteID = s.getInviteID();
        // Sets the static speed as well as the extra, so the value is set even before the new
        // instance reads its Intent.
        speed = s.getSpeed();
        incomingCallIntent.putExtra("speed", speed);

        // key_type "2" marks the call as incoming, and uid holds the caller, not the callee.
        incomingCallIntent.putExtra("key_type", "2");
        incomingCallIntent.putExtra("uid", callerId);
        incomingCallIntent.putExtra("callType", callType);
        incomingCallIntent.putExtra("channel_name", channelName);
        incomingCallIntent.putExtra("inviteID", inviteID);
        incomingCallIntent.putExtra(CallsActivity.ANSWER_STATE, answerState);
        CommUtils.startActivity(cc.getContext(), incomingCallIntent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();

        // Replaces any earlier instance's reference, so doJumpCharmRankingActivity3 targets the
        // newest screen.
        activity = this;
        keyType = intent.getStringExtra("key_type");
        speed = intent.getStringExtra("speed");
        callType = intent.getStringExtra("callType");
        uid = intent.getStringExtra("uid");
        channelName = intent.getStringExtra("channel_name");
        choose = intent.getStringExtra("choose");
        // Both flags are false when the extra is missing, as for an outgoing call started by
        // doJumpCharmRankingActivity.
        answerState = intent.getBooleanExtra(ANSWER_STATE, false);
        hangUpState = intent.getBooleanExtra(HANG_UP_STATE, false);

        frameLayout = findViewById(R.id.fram);

        // No fragment is added here; one appears only after the profile fetch posts a result to
        // the CALL_USER_INFO channel observed in dataObserver.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground while this screen is visible, and onPause sets the
        // flag back; the broadcast asks any floating window to hide.
        UserManager.inBackground = false;//修改APP前后台切换标记
        //在应用内隐藏悬浮窗
        sendBroadcast(new Intent("hide_floating_window"));


    }

    @Override
    protected void onPause() {
        super.onPause();
        UserManager.inBackground = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calls;
    }

    private void initData() {
        mViewModel.fetchUserInfo(LiveBusKeys.CALL_USER_INFO, uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if a newer instance has not replaced it, so the newer
        // screen can still be reached.
        if (activity == this) {
            activity = null;
        }
        // The "reset_match" broadcast and the AppActions callback run on every destroy, whatever
        // the call's outcome.
        sendBroadcast(new Intent("reset_match"));
        AppActions.onCallActivityDestroyed();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().subscribe(LiveBusKeys.CALL_USER_INFO, UserInfoEntity.class).observe(this, new Observer<UserInfoEntity>() {
            @Override
            public void onChanged(UserInfoEntity userInfo) {
                showCallFragment(userInfo);
            }

            public void showCallFragment(UserInfoEntity userInfo) {
                // A null profile adds nothing, and the container stays empty until another profile
                // arrives.
                if (userInfo == null) return;
                if (getSupportFragmentManager().findFragmentById(R.id.fram) != null) return;
                Log.d("TestCallsActivity", "speed is " + speed);
                Log.d("TestCallsActivity", "key_type is " + keyType);
                String nickname = userInfo.getNickname();
                String sex = userInfo.getSex();
                String headime = userInfo.getHeadimage();
                // Age is turned into a String for the fragment factories.
                String age = userInfo.getAge() + "";

                // speed picks the flow: "0" a plain call, "1" a match, "2" and "3" the fate video
                // screens, and "4" a direct call when dialing or a match when answering. Any other
                // speed, or a callType other than "1" or "2" where it is checked, adds no
                // fragment.
                if (TextUtils.equals("0", speed)) {
                    //0：普通人与人通话
                    if (TextUtils.equals("1", callType)) {
                        //音频通话
                        VoiceCallsFragment voiceCallsFragment = VoiceCallsFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName);
                        // A fragment is added only while the container is empty, so a repeated
                        // delivery keeps the existing one.
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceCallsFragment).commit();
                    } else if (TextUtils.equals("2", callType)) {
                        //视频通话
                        VideoCallsFragment videoCallsFragment = VideoCallsFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, videoCallsFragment).commit();
                    }
                } else if (TextUtils.equals("1", speed)) {
                    //1：真人走了匹配逻辑判断选择语音匹配还是视频匹配
                    if (TextUtils.equals("1", callType)) {
                        //音频通话
                        VoiceMatchFragment voiceMatchFragment = VoiceMatchFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceMatchFragment).commit();
                    } else if (TextUtils.equals("2", callType)) {
                        //视频通话
                        VideoMatchFragment videoMatchFragment = VideoMatchFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, choose);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, videoMatchFragment).commit();
                    }
                } else if (TextUtils.equals("2", speed)) {
                    // Dialing and answering build the same fragment here; only the keyType inside
                    // the arguments differs.
                    if ("1".equals(keyType)) {
                        //拨打
                        VideoFateFragment videoFateFragment = VideoFateFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, answerState);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, videoFateFragment).commit();
                    } else if ("2".equals(keyType)) {
                        //应答
                        VideoFateFragment videoFateFragment = VideoFateFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, answerState);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, videoFateFragment).commit();
                    }
                } else if (TextUtils.equals("3", speed)) {
                    // Only the dialing side uses VideoFateFragment2 here; the answering side uses
                    // VideoFateFragment, as for speed "2".
                    if ("1".equals(keyType)) {
                        //拨打
                        VideoFateFragment2 videoFateFragment2 = VideoFateFragment2.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, videoFateFragment2).commit();
                    } else if ("2".equals(keyType)) {
                        //应答
                        VideoFateFragment videoFateFragment = VideoFateFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, answerState);
                        getSupportFragmentManager().beginTransaction().add(R.id.fram, videoFateFragment).commit();
                    }
                } else if (TextUtils.equals("4", speed)) {
                    // The else branch covers every key_type other than "1" and builds match
                    // fragments, passing an empty choose to the video one.
                    if (keyType.equals("1")) {
                        if (TextUtils.equals("1", callType)) {
                            //音频通话
                            VoiceCallsFragment voiceCallsFragment = VoiceCallsFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, "4");
                            // The same fragments as for speed "0", but with an extra "4" argument.
                            getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceCallsFragment).commit();
                        } else if (TextUtils.equals("2", callType)) {
                            //视频通话
                            VideoCallsFragment videoCallsFragment = VideoCallsFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, "4");
                            getSupportFragmentManager().beginTransaction().add(R.id.fram, videoCallsFragment).commit();
                        }
                    } else {
                        if (TextUtils.equals("1", callType)) {
                            //音频通话
                            VoiceMatchFragment voiceMatchFragment = VoiceMatchFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName);
                            getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceMatchFragment).commit();
                        } else if (TextUtils.equals("2", callType)) {
                            //视频通话
                            VideoMatchFragment videoMatchFragment = VideoMatchFragment.newInstance(keyType, callType, uid, nickname, sex, headime, age, channelName, "");
                            getSupportFragmentManager().beginTransaction().add(R.id.fram, videoMatchFragment).commit();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, both press and release, so the back key never closes the
        // call screen.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            //直接返回true
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets a fixed status bar colour with light content, after the base class setup.
        ImmersionBar.with(this)
                .statusBarColor("#303743")
                .statusBarDarkFont(false)
                .init();
    }
}
