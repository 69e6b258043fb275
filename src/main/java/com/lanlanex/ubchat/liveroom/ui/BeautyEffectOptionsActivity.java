/*
 * Screen for tuning camera beauty settings over a live local preview. Four sliders run from 0 to
 * 100 and map to four values from 0 to 1, which start from the "sp_my_data" preferences. Every
 * slider move sends all four values to RtcEngineManager, together with the fixed enabled flag and
 * mode. Tapping the edit control or the preview swaps the bottom controls and the title bar with
 * animations. The confirm control closes the screen and stores the values, and onDestroy stops the
 * preview.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.rtc.manager.RtcEngineManager;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import io.agora.rtc.RtcEngine;

public class BeautyEffectOptionsActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {
    /**
     * Sent unchanged with every update; no control on this screen changes it, and the same holds
     * for mode.
     */
    private boolean enabled = true;
    private int mode = 1;

    /**
     * Each beauty value lies between 0 and 1 and equals its slider's progress divided by 100; 0.5
     * is the default when nothing is stored.
     */
    private float mbValue = 0.5f;
    private float mpValue = 0.5f;
    private float hrValue = 0.5f;
    private float qxValue = 0.5f;

    private ConstraintLayout cl;
    private LinearLayout title_bar;
    private LinearLayout ll_my;
    private LinearLayout ll_ok;
    private ImageButton iv_fqbar_left_btn;
    private SeekBar seekbar_mb,seekbar_hr,seekbar_mp,seekbar_qx;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RelativeLayout su = findViewById(R.id.su);
        su.setOnClickListener(this);

        cl = findViewById(R.id.cl);
        cl.setOnClickListener(this);

        title_bar = findViewById(R.id.title_bar);
        iv_fqbar_left_btn = findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);

        ll_my = findViewById(R.id.ll_my);
        ll_my.setOnClickListener(this);
        ll_ok = findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);


        seekbar_mb = findViewById(R.id.seekbar_mb);
        seekbar_mp = findViewById(R.id.seekbar_mp);
        seekbar_hr = findViewById(R.id.seekbar_hr);
        seekbar_qx = findViewById(R.id.seekbar_qx);

        // Each value is read from the same key it is written to on confirm, so saved settings come
        // back on the next visit.
        SharedPreferences sp = getSharedPreferences("sp_my_data", Context.MODE_PRIVATE);
        mbValue = sp.getFloat("my_mb",0.5f);
        mpValue = sp.getFloat("my_hr",0.5f);
        hrValue = sp.getFloat("my_mp",0.5f);
        qxValue = sp.getFloat("my_qx",0.5f);

        // Converts each value to slider progress, so 0.37 becomes 37; rounding instead of
        // truncating keeps float error just below a whole number from losing a step.
        int mb = Math.round(mbValue*100);
        int mp = Math.round(mpValue*100);
        int hr = Math.round(hrValue*100);
        int qx = Math.round(qxValue*100);

        // Progress is set before the listeners are attached, so these calls send no options; the
        // single call after the preview starts applies the stored values once.
        seekbar_mb.setProgress(mb);
        seekbar_mp.setProgress(mp);
        seekbar_hr.setProgress(hr);
        seekbar_qx.setProgress(qx);

        //开启视频模块
        RtcEngineManager.getInstance().init(this);
        RtcEngineManager.getInstance().enableVideo();

        // 创建本地预览视图
        SurfaceView mLocalView = RtcEngine.CreateRendererView(getBaseContext());
        // The renderer view is placed in the preview container as a media overlay and bound as the
        // local video, so the preview is already running when the stored beauty values are
        // applied.
        su.addView(mLocalView);
        mLocalView.setZOrderMediaOverlay(true);
        //初始化本地视图
        RtcEngineManager.getInstance().setupLocalVideo(mLocalView);
        RtcEngineManager.getInstance().startPreview();

        //设置美颜效果
        RtcEngineManager.getInstance().setBeautyEffectOptions(enabled, mode, mbValue, mpValue,hrValue,qxValue);


        seekbar_mb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a rate, so 75 gives 0.75. The listener also fires on changes
                // made by code, and each call sends all four values, not just this slider's.
                float rate = (float) progress/100;
                mbValue = rate;
                RtcEngineManager.getInstance().setBeautyEffectOptions(enabled, mode, mbValue, mpValue,hrValue,qxValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbar_mp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float rate = (float) progress/100;
                mpValue = rate;
                RtcEngineManager.getInstance().setBeautyEffectOptions(enabled, mode, mbValue, mpValue,hrValue,qxValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_hr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float rate = (float) progress/100;
                hrValue = rate;
                RtcEngineManager.getInstance().setBeautyEffectOptions(enabled, mode, mbValue, mpValue,hrValue,qxValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_qx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float rate = (float) progress/100;
                qxValue = rate;
                RtcEngineManager.getInstance().setBeautyEffectOptions(enabled, mode, mbValue, mpValue,hrValue,qxValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    @Override
    protected void initStatusBar() {
        ScreenUtils2.setTranslucentStatus(this, false);
        //设置 状态栏和导航栏 暗黑模式
        ScreenUtils2.setBarsDarkMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_effect_options;
    }


    @Override
    public void onClick(View view) {
        // The back arrow leaves without saving; only the confirm control stores the values.
        if (view.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        } else if (view.getId() == R.id.ll_my) {

            // Entering edit mode hides both bottom controls and slides the title bar in; tapping
            // the preview reverses this.
            ll_my.setVisibility(View.GONE);
            ll_ok.setVisibility(View.GONE);

            Animation translate_in = AnimationUtils.loadAnimation(this, R.anim.anim_float_window_enter);
            title_bar.startAnimation(translate_in);
            title_bar.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.su) {
            Animation translate_in = AnimationUtils.loadAnimation(this, R.anim.anim_float_window_exit);
            title_bar.startAnimation(translate_in);
            title_bar.setVisibility(View.GONE);
            ll_my.setVisibility(View.VISIBLE);
            ll_ok.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.ll_ok) {
            // finish only schedules the close, so the writes below still run in this call and
            // store the current values.
            finish();
            SharedPreferences.Editor sp = getSharedPreferences("sp_my_data", Context.MODE_PRIVATE).edit();
            sp.putFloat("my_mb",mbValue);
            sp.putFloat("my_hr",mpValue);
            sp.putFloat("my_mp",hrValue);
            sp.putFloat("my_qx",qxValue);
            sp.apply();
            sp.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the preview started in initViews, whether the screen was left by the back arrow or
        // by confirm.
        RtcEngineManager.getInstance().stopPreview();
    }
}
