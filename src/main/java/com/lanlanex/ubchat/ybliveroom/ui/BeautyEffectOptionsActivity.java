/*
 * Lets the user tune face beauty on the local camera preview and save the choice. initViews
 * restores four levels from SharedPreferences, positions the sliders, starts an RTC preview and
 * applies the levels. Each slider then pushes every level to the engine live. The confirm button
 * closes the screen and stores the levels, while the back button closes without saving, and taps
 * switch the layout between the title bar and the bottom buttons.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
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

import io.agora.rtc.RtcEngine;

/**
 * @Description: /*美颜设置
 */
public class BeautyEffectOptionsActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {

    /**
     * Beauty stays enabled, and mode 1 is passed unchanged with every update; only the four levels
     * ever change.
     */
    private boolean beautyEnabled = true;
    private int beautyMode = 1;
    /**
     * Each level ranges from 0 to 1, defaults to 0.5, and is stored in sp_my_data under my_mb,
     * my_hr, my_mp and my_qx.
     */
    private float mbLevel = 0.5f, hrLevel = 0.5f, mpLevel = 0.5f, qxLevel = 0.5f;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        RelativeLayout textureView = (RelativeLayout) findViewById(R.id.su);
        textureView.setOnClickListener(this);
        cl = (ConstraintLayout) findViewById(R.id.cl);
        cl.setOnClickListener(this);
        title_bar = (LinearLayout) findViewById(R.id.title_bar);
        iv_fqbar_left_btn = (ImageButton) findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(this);

        ll_my = (LinearLayout) findViewById(R.id.ll_my);
        ll_my.setOnClickListener(this);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);

        seekbar_mb = (SeekBar) findViewById(R.id.seekbar_mb);
        seekbar_mp = (SeekBar) findViewById(R.id.seekbar_mp);
        seekbar_hr = (SeekBar) findViewById(R.id.seekbar_hr);
        seekbar_qx = (SeekBar) findViewById(R.id.seekbar_qx);

        // Mode 0 is MODE_PRIVATE, the same file that ll_ok writes to.
        SharedPreferences roomInfoSp = getSharedPreferences("sp_my_data", 0);
        mbLevel = roomInfoSp.getFloat("my_mb", 0.5f);
        hrLevel = roomInfoSp.getFloat("my_hr", 0.5f);
        mpLevel = roomInfoSp.getFloat("my_mp", 0.5f);
        qxLevel = roomInfoSp.getFloat("my_qx", 0.5f);

        // Levels map to slider progress by rounding level times 100: 0.456 gives 46, which a
        // listener later turns back into 0.46.
        final int mbProgress = Math.round(mbLevel * 100);
        final int hrProgress = Math.round(hrLevel * 100);
        final int mpProgress = Math.round(mpLevel * 100);
        final int qxProgress = Math.round(qxLevel * 100);

        seekbar_mb.setProgress(mbProgress);
        // seekbar_mp carries hrLevel and seekbar_hr carries mpLevel, both here and in their
        // listeners; the pairs must stay matched so a restored position writes back to the same
        // level.
        seekbar_mp.setProgress(hrProgress);
        seekbar_hr.setProgress(mpProgress);
        seekbar_qx.setProgress(qxProgress);
        // Engine set-up order: init, enable beauty, attach a renderer view to the preview
        // container, bind it as local video, start the preview, then apply the restored levels.
        // The engine is released in onDestroy.
        RtcEngineManager.getInstance().init(this);
        RtcEngineManager.getInstance().enableBeauty();
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        textureView.addView(surfaceView);
        // Layers the camera surface above other media surfaces while keeping it under the window's
        // own views, so the controls stay visible.
        surfaceView.setZOrderMediaOverlay(true);
        RtcEngineManager.getInstance().setupLocalVideo(surfaceView);
        RtcEngineManager.getInstance().startPreview();
        RtcEngineManager.getInstance().setBeautyOptions(beautyEnabled, beautyMode, mbLevel, hrLevel, mpLevel, qxLevel);

        // Listeners are attached after the initial setProgress calls, so restoring saved values
        // does not fire them; the explicit setBeautyOptions above applies those values instead.
        seekbar_mb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Every change sends all four levels to the engine at once, not just the one that
                // moved.
                mbLevel = (float) progress / 100;
                RtcEngineManager.getInstance().setBeautyOptions(beautyEnabled, beautyMode, mbLevel, hrLevel, mpLevel, qxLevel);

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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                hrLevel = (float) progress / 100;
                RtcEngineManager.getInstance().setBeautyOptions(beautyEnabled, beautyMode, mbLevel, hrLevel, mpLevel, qxLevel);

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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                mpLevel = (float) progress / 100;
                RtcEngineManager.getInstance().setBeautyOptions(beautyEnabled, beautyMode, mbLevel, hrLevel, mpLevel, qxLevel);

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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                qxLevel = (float) progress / 100;
                RtcEngineManager.getInstance().setBeautyOptions(beautyEnabled, beautyMode, mbLevel, hrLevel, mpLevel, qxLevel);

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
        ScreenUtils2.setLightStatusBar(this, false);
        ScreenUtils2.transparentStatusBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_effect_options;
    }

    private ImageButton iv_fqbar_left_btn;
    private LinearLayout title_bar, ll_my, ll_ok;
    private ConstraintLayout cl;
    private SeekBar seekbar_mb, seekbar_mp, seekbar_hr, seekbar_qx;

    @Override
    public void onClick(View v) {

        // The back button and ll_ok both close the screen; only ll_ok saves the levels.
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        } else if (v.getId() == R.id.ll_my) {
            ll_my.setVisibility(View.GONE);
            ll_ok.setVisibility(View.GONE);
            title_bar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_float_window_enter));
            title_bar.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.su) {
            title_bar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_float_window_exit));
            title_bar.setVisibility(View.GONE);
            ll_my.setVisibility(View.VISIBLE);
            ll_ok.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.ll_ok) {
            finish();
            // The levels are written after finish(); the activity stays alive until onDestroy, so
            // its fields can still be read here.
            SharedPreferences roomInfoSp = getSharedPreferences("sp_my_data", 0);
            SharedPreferences.Editor editor = roomInfoSp.edit();
            editor.putFloat("my_mb", mbLevel);
            editor.putFloat("my_hr", hrLevel);
            editor.putFloat("my_mp", mpLevel);
            editor.putFloat("my_qx", qxLevel);
            editor.apply();
            editor.commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine set up in initViews, which ends the camera preview.
        RtcEngineManager.getInstance().release();
    }
}
