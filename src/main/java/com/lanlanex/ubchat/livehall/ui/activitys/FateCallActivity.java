/*
 * Shows the fate-matching waiting screen while FatePairFloatingService handles the matching. It
 * plays a looping searching sound, spins a star ring, shows the user's avatar and text, and sends
 * a fast-match check with type "2" through HallViewModel. Broadcasts from that service close the
 * screen or hide the floating view. Shrinking hands the display to the service's floating view,
 * and hanging up stops the service. The mute choice is a static flag shared by instances and reset
 * when one is destroyed.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.FastMatchCheckEntity;
import com.lanlanex.ubchat.livehall.service.FatePairFloatingService;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;

import java.util.HashMap;

/**
 * 姻缘匹配界面
 */
public class FateCallActivity extends AbsLifecycleActivity<HallViewModel> {

    private ImageView ivFateStarCircle;
    private ImageView ivFateCallShrink;
    private ImageView ivHangUpFate;
    private ImageView ivFateUserPic;

    private MediaPlayer player;
    /**
     * Static, so a mute set here is seen by any other instance until the next onDestroy resets it.
     */
    static boolean isMuted = false;

    private final BroadcastReceiver fatePairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both destruction and a match end this screen; the matching state itself lives in the
            // service.
            if (FatePairFloatingService.ACTION_FATE_MATCHING_DESTROYED.equalsIgnoreCase(intent.getAction())) {
                // 取消匹配
                finish();
            }
            if (FatePairFloatingService.ACTION_FATE_MATCHING_STARTED.equalsIgnoreCase(intent.getAction())) {
                // 开始匹配
                if (!isFinishing()){
                    dismissFatePairFloatingView();
                }
            }
            if (FatePairFloatingService.ACTION_FATE_MATCHING_MATCHED.equalsIgnoreCase(intent.getAction())) {
                // 匹配成功
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_STARTED);
        intentFilter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_TIMEOUT);
        intentFilter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_DESTROYED);
        intentFilter.addAction(FatePairFloatingService.ACTION_FATE_MATCHING_MATCHED);
        // Registered on the activity context, unlike the show and dismiss requests, which go
        // through LocalBroadcastManager; it is unregistered in onDestroy.
        registerReceiver(fatePairReceiver,intentFilter);
        player = new MediaPlayer();
        AssetManager am = getAssets();
        try {
            // If the asset cannot be opened or prepared, the error is only logged and the screen
            // runs without sound.
            AssetFileDescriptor afd = am.openFd("searching.mp3");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setLooping(true);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLayoutId() {
        return R.layout.activity_fate_call;
    }

    protected void initStatusBar() {
        ScreenUtils2.setStatusBarDarkFont(this,false);
        ScreenUtils2.setTranslucentStatus(this);
    }

    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ivFateStarCircle = findViewById(R.id.iv_fate_star_circle);
        ivFateCallShrink = findViewById(R.id.iv_fate_call_shrink);
        ivHangUpFate = findViewById(R.id.iv_hang_up_fate);
        ivFateUserPic = findViewById(R.id.iv_fate_user_pic);

        TextView fateText2 = findViewById(R.id.fate_text2);
        // Falls back to empty text when no user info is loaded; concatenating with "" turns the
        // value into a string.
        fateText2.setText(UserManager.getUserInfo() != null ? UserManager.getUserInfo().getFatematching() + "" : "");

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        if (animation == null) {
            ivFateStarCircle.setAnimation(animation);
        }
        ivFateStarCircle.startAnimation(animation);

        /* 加载头像 */
        ImageLoader.getInstance().loadAvatar(FateCallActivity.this, UserManager.getUserInfo() != null ? UserManager.getUserInfo().getHeadimage() : "", ivFateUserPic);

        initListener();

        HashMap map = new HashMap();
        // This screen sends type "2"; the reply is only logged in dataObserver.
        map.put("type", "2");
        mViewModel.fetchFastMatchCheck(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so the next screen starts with sound.
        isMuted = false;
        unregisterReceiver(fatePairReceiver);
        // stop and release are guarded because stop can throw when the player never reached a
        // prepared state.
        try {
            player.stop();
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen hides the floating view, and the sound resumes only if the
        // user has not muted it.
        dismissFatePairFloatingView();
        //播放背景音乐
        if (!isMuted){
            if (player != null){
                player.start();
            }
        }
    }

    private void initListener() {
        ivFateCallShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.onEvent("dssFateCall_packUp");

                // The floating view is shown before finishing, so the match stays visible after
                // the screen closes; the screen itself does not stop matching.
                showFatePairFloatingView();

                finish();
            }
        });

        ImageView ring = findViewById(R.id.ring);
        ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unmuting restarts playback and swaps the icon, muting pauses it; through the
                // static flag the choice carries over to other instances.
                if (isMuted == true) {
                    player.start();
                    ring.setImageResource(R.mipmap.sound_open_match);
                    isMuted = false;
                } else {
                    isMuted = true;
                    player.pause();
                    ring.setImageResource(R.mipmap.sound_close_match);
                }
            }
        });

        ivHangUpFate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.onEvent("dssFateCall_cancelMatch");

                // Does not finish the screen itself; it closes through the receiver when the
                // destroyed action is broadcast.
                stopService(new Intent(FateCallActivity.this,FatePairFloatingService.class));
            }
        });
    }


    /**
     * Back is ignored, so the screen closes only through shrink, a broadcast or the system.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and starting in onResume keeps the sound tied to the screen being visible.
        if (player != null){
            player.pause();
        }
    }

    protected void dataObserver() {
        super.dataObserver();
        // The reply is only logged; no view changes on it.
        LiveBus.getDefault().subscribe(mViewModel.fastMatchCheckKey, FastMatchCheckEntity.class).observe(this, fateEntity -> {
            Log.d("testReqFateMatching", "fateEntity uid is " + fateEntity.getUid());
        });
    }

    private void showFatePairFloatingView() {
        // If the service already runs, a local broadcast asks it to show the view; otherwise the
        // service is started.
        if (FatePairFloatingService.isStart){
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_show_floating"));
        } else {
            startService(new Intent(FateCallActivity.this,FatePairFloatingService.class));
        }
    }

    private void dismissFatePairFloatingView() {
        // When the service is not running there is nothing to hide, so no broadcast is sent.
        if (FatePairFloatingService.isStart){
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_dismiss_floating"));
        }
    }

}
