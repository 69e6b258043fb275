/*
 * Runs the one-to-one call screen. It reads the call parameters from the intent, asks
 * RoomViewModel for the other user's info, and when that info arrives on LiveBus it adds one call
 * fragment chosen by the speed, callType and key_type strings. Two static builders start it:
 * outgoing calls use key_type "1" plus a choose value, and incoming SignalCallEntity calls use
 * key_type "2" plus an invite ID and an answer flag. A static reference to the running instance
 * lets doJumpCharmRankingActivity3 close it from outside. The lifecycle methods keep
 * UserManager.callsActivityPaused current and send the "hide_floating_window" and "reset_match"
 * broadcasts.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.billy.cc.core.component.c;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.SignalCallEntity;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

public class CallsActivity extends AbsLifecycleActivity<RoomViewModel> {
    public static final String ANSWER_STATE = "answerState";
    public static final String HANG_UP_STATE = "hangUpState";
    /**
     * Holds the instance whose initViews ran last. A second call screen overwrites it, so only the
     * newest instance can be finished through doJumpCharmRankingActivity3.
     */
    private static Activity activity;
    private String callType, uid, channel_name, choose;
    /**
     * Static, so every instance shares it. doJumpCharmRankingActivity2 writes it before the
     * activity starts and initViews writes it again from the extra, and the last write wins.
     */
    private static String speed;
    private FrameLayout frameLayout;
    private String key_type;
    /**
     * Read from the ANSWER_STATE extra with a default of false. It is passed only to the
     * VideoFateFragment branches.
     */
    private boolean answerState;
    private boolean hangUpState;

    /**
     * Builds an outgoing call with key_type "1". It sends no inviteID and no ANSWER_STATE extra,
     * so the new screen reads answerState as false.
     */
    public static void doJumpCharmRankingActivity(c component, String uid,
            String callType, String speed, String channel_name, String choose) {
        Intent intent = new Intent(component.b(), CallsActivity.class);
        intent.putExtra("key_type", "1");
        intent.putExtra("uid", uid);
        intent.putExtra("callType", callType);
        intent.putExtra("channel_name", channel_name);
        intent.putExtra("speed", speed);
        intent.putExtra("choose", choose);
        CommUtils.startActivity(component.b(), intent);
    }

    /**
     * Finishes the tracked instance unless it is already finishing. It does nothing when no
     * instance is registered.
     */
    public static void doJumpCharmRankingActivity3(c component) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Incoming-call overload that passes answerState as false.
     */
    public static void doJumpCharmRankingActivity2(c component,
            SignalCallEntity entity) {
        doJumpCharmRankingActivity2(component, entity, false);
    }

    /**
     * Builds an incoming call with key_type "2", using the inviter as uid. The static speed is set
     * here before the intent is sent.
     */
    public static void doJumpCharmRankingActivity2(c component,
            SignalCallEntity result, boolean answerState) {
        Intent intent = new Intent(component.b(), CallsActivity.class);
        result.getData();
        String inviter = result.getInviter();
        String call_type = result.getCall_type();
        String channel_name = result.getChannel_name();
        String inviteID = result.getInviteID();
        speed = result.getSpeed();
        intent.putExtra("speed", speed);
        intent.putExtra("key_type", "2");
        intent.putExtra("uid", inviter);
        intent.putExtra("callType", call_type);
        intent.putExtra("channel_name", channel_name);
        intent.putExtra("inviteID", inviteID);
        intent.putExtra(ANSWER_STATE, answerState);
        CommUtils.startActivity(component.b(), intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        // Registers this instance so that doJumpCharmRankingActivity3 can finish it.
        activity = this;
        key_type = intent.getStringExtra("key_type");
        speed = intent.getStringExtra("speed");
        callType = intent.getStringExtra("callType");
        uid = intent.getStringExtra("uid");
        channel_name = intent.getStringExtra("channel_name");
        choose = intent.getStringExtra("choose");
        answerState = intent.getBooleanExtra(ANSWER_STATE, false);
        hangUpState = intent.getBooleanExtra(HANG_UP_STATE, false);
        frameLayout = findViewById(R.id.fram);

        // Must run after the extras are read, because the request uses uid.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here and set again in onPause, so the flag is true only while this screen is not
        // in the foreground.
        UserManager.callsActivityPaused = false;
        Intent intent1 = new Intent("hide_floating_window");
        sendBroadcast(intent1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserManager.callsActivityPaused = true;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calls;
    }


    private void initData() {
        // The reply is posted under CALL_USER_INFO, and dataObserver subscribes to that same key
        // to route it into showCallFragment.
        mViewModel.requestUserInfo(LiveBusKeys.CALL_USER_INFO, uid);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference. Destroying an older
        // instance must not clear the newer one's reference.
        if (activity == this) {
            activity = null;
        }
        Intent intent = new Intent("reset_match");
        sendBroadcast(intent);
        AppActions.onCallsFinished();

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        //通话对方的用户信息
        LiveBus.getDefault().subscribe(LiveBusKeys.CALL_USER_INFO, UserInfoEntity.class)
                .observe(this, this::showCallFragment);

    }

    /**
     * Picks a fragment from speed and callType. For example, speed "0" with callType "2" gives
     * VideoCallsFragment, and speed "1" with callType "2" gives VideoMatchFragment carrying
     * choose. Any combination that no branch matches adds nothing.
     */
    private void showCallFragment(UserInfoEntity data) {
        // Null user info leaves the container empty.
        if (data == null) {
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fram) != null) {
            return;
        }
        Log.d("TestCallsActivity", "speed is " + speed);
        Log.d("TestCallsActivity", "key_type is " + key_type);
        String nickname = data.getNickname();
        String sex = data.getSex();
        String headimage = data.getHeadimage();
        // Turns the age into text, so the fragments all receive string arguments.
        String age = data.getAge() + "";

        if (TextUtils.equals("0", speed)) {//语音视频1v1
            if (TextUtils.equals("1", callType)) {
                VoiceCallsFragment voiceCallsFragment = VoiceCallsFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name);
                getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceCallsFragment)
                        .commit();
            } else if (TextUtils.equals("2", callType)) {
                VideoCallsFragment videoCallsFragment = VideoCallsFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fram, videoCallsFragment).commit();
            }
            // A fragment is added only while the container is empty, so a repeated delivery
            // keeps the existing one.
            return;
        }
        /*语音1v1速配*/
        /*视频1v1速配*/
        else if (TextUtils.equals("1", speed)) {
            if (TextUtils.equals("1", callType)) {
                VoiceMatchFragment voiceMatchFragment = VoiceMatchFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name);
                getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceMatchFragment)
                        .commit();
            } else if (TextUtils.equals("2", callType)) {
                VideoMatchFragment videoMatchFragment = VideoMatchFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name, choose);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fram, videoMatchFragment).commit();
            }
            return;
        }

        else if (TextUtils.equals("2", speed)) {
            // Speed "2" builds VideoFateFragment with answerState for key_type "1" or "2". Any
            // other key_type adds nothing.
            if ("1".equals(key_type)) {
                VideoFateFragment videoFateFragment = VideoFateFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name, answerState);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fram, videoFateFragment).commit();
            } else if ("2".equals(key_type)) {
                VideoFateFragment videoFateFragment = VideoFateFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name, answerState);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fram, videoFateFragment).commit();
            }
        } else if (TextUtils.equals("3", speed)) {

            // Speed "3" uses VideoFateFragment2, without answerState, for outgoing calls and
            // VideoFateFragment for incoming ones.
            if ("1".equals(key_type)) {
                VideoFateFragment2 videoFateFragment = VideoFateFragment2
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fram, videoFateFragment).commit();
            } else if ("2".equals(key_type)) {
                VideoFateFragment fateFragment = VideoFateFragment
                        .newInstance(key_type, callType, uid, nickname, sex,
                                headimage, age, channel_name, answerState);

                getSupportFragmentManager().beginTransaction().add(R.id.fram, fateFragment)
                        .commit();
            }
        }


        else if (TextUtils.equals("4", speed)) {
            // Speed "4" passes the speed itself into the call fragments for outgoing calls. Every
            // other key_type gets the match fragments, and VideoMatchFragment receives an empty
            // choose.
            if (key_type.equals("1")) {
                if (TextUtils.equals("1", callType)) {
                    VoiceCallsFragment voiceCallsFragment = VoiceCallsFragment
                            .newInstanceWithSpeed(key_type, callType, uid, nickname, sex,
                                    headimage, age, channel_name, "4");
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fram, voiceCallsFragment)
                            .commit();
                } else if (TextUtils.equals("2", callType)) {
                    VideoCallsFragment videoCallsFragment = VideoCallsFragment
                            .newInstance(key_type, callType, uid, nickname, sex,
                                    headimage, age, channel_name, "4");
                    getSupportFragmentManager().beginTransaction().
                            add(R.id.fram, videoCallsFragment).commit();
                }
            } else {

                if (TextUtils.equals("1", callType)) {
                    VoiceMatchFragment voiceMatchFragment = VoiceMatchFragment
                            .newInstance(key_type, callType, uid, nickname, sex,
                                    headimage, age, channel_name);
                    getSupportFragmentManager().beginTransaction().add(R.id.fram, voiceMatchFragment)
                            .commit();
                } else if (TextUtils.equals("2", callType)) {
                    VideoMatchFragment videoMatchFragment = VideoMatchFragment
                            .newInstance(key_type, callType, uid, nickname, sex,
                                    headimage, age, channel_name, "");
                    getSupportFragmentManager().beginTransaction().add(R.id.fram, videoMatchFragment)
                            .commit();
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Paints the status bar #303743 with light icons to match the dark call screen.
        ImmersionBar.with(this).
                statusBarColor("#303743").
                statusBarDarkFont(false
                ).init();
    }

}
