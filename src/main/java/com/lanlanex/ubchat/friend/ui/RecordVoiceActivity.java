/*
 * Screen for recording, replaying and uploading a short voice clip. A four-value state field
 * drives the record button: onClick picks the next state from the current one, and updateState
 * does the audio work through VoiceRecordPlayer, updates the views and runs the timer. While
 * recording, CountdownTimer counts seconds up; during playback it counts them down, and
 * resetVoiceUI returns everything to RESET. The prompt text and the upload outcome arrive as
 * LiveBus events observed in dataObserver. A finished upload is re-posted under the event name
 * given in the intent.
 */
package com.lanlanex.ubchat.friend.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.VoiceRecordPlayer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.widget.CircleProgressView;
import com.lanlanex.ubchat.friend.R;
import com.lanlanex.ubchat.friend.data.model.RecordVoiceEntity;
import com.lanlanex.ubchat.friend.event.FriendEvents;

public class RecordVoiceActivity extends AbsLifecycleActivity<FindFriendViewModel> implements View.OnClickListener {


    /**
     * Intent extra holding the LiveBus event name that the upload result is forwarded to.
     */
    public static final String ARG_UPDATE_EVENT_KEY = "arg_upload_result";
    /**
     * These four constants form the record button's state machine, and state starts at RESET.
     */
    public static final int START = 0;
    public static final int STOP = 1;
    public static final int PALY = 2;
    public static final int RESET = 3;

    private TextView mTvRefresh;
    private TextView mTvContent;
    private TextView mTvRecordingTips;
    private ImageButton mBtnRecording;
    private ImageButton mIbRecordAgain;
    private ImageButton mIbRecordOk;
    private TextView mtvRecordAgain;
    private TextView mtvRecordOk;
    private CircleProgressView mCircleProgress;
    /**
     * Null after resetVoiceUI; updateState recreates it before use.
     */
    private CountdownTimer rxTimer;
    /**
     * Seconds recorded so far; playback counts down from this value.
     */
    private int mRecordTimeCount;
    private String mUploadEvent;
    /**
     * Empty means there is no usable recording yet; STOP fills it only when the recorder reports a
     * non-zero duration.
     */
    private String voicePath;

    public int state = RESET;

    @Override
    protected void initBundleData() {
        super.initBundleData();
        mUploadEvent = getIntent().getStringExtra(ARG_UPDATE_EVENT_KEY);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).statusBarColor("#FF1B1941").statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friend_activity_record_voice;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Views must be found before initEvent attaches listeners to them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvRefresh = findViewById(R.id.tv_refresh);
        mTvContent = findViewById(R.id.tv_content);
        mTvRecordingTips = findViewById(R.id.tv_recording_tips);
        mBtnRecording = findViewById(R.id.btn_recording);
        mIbRecordAgain = findViewById(R.id.btn_recording_again);
        mIbRecordOk = findViewById(R.id.btn_recording_ok);
        mtvRecordAgain = findViewById(R.id.tv_recording_again);
        mtvRecordOk = findViewById(R.id.tv_recording_ok);
        mCircleProgress = findViewById(R.id.circle_progress);
    }

    private void initData() {
        rxTimer = new CountdownTimer();
        // The prompt text comes back through the soundCopywriting event, not as a return value.
        mViewModel.loadSoundCopywriting();
    }

    private void initEvent() {
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(this);
        mIbRecordAgain.setOnClickListener(this);
        mIbRecordOk.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);
        mBtnRecording.setOnClickListener(this);
        // At 100 the UI is reset, and then state is overwritten to STOP. Because voicePath is now
        // empty, the next button click goes to START.
        mCircleProgress.setOnChangeListener((currentProgress, maxProgress) -> {
            if (currentProgress == 100) {
                resetVoiceUI();
                state = STOP;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Audio is re-enabled and live mode cleared only when both AppMemContext flags are set.
        if (AppMemContext.isBackground && AppMemContext.isLiveMode) {
            CcProxy.enableAudio();
            AppMemContext.setLiveMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            // Only the refresh button is guarded against rapid repeat clicks.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            mViewModel.loadSoundCopywriting();

        } else if (v.getId() == R.id.btn_recording_again) {
            resetVoiceUI();
        } else if (v.getId() == R.id.btn_recording_ok) {
            LoadingDialog.showDialog(RecordVoiceActivity.this, "正在上传");
            // The loading dialog is dismissed by either the uploadResult observer or the
            // uploadTokenError observer.
            mViewModel.uploadVoice(voicePath, 1);
        } else if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        } else if (v.getId() == R.id.btn_recording) {
            // RESET goes to START, START or PALY goes to STOP, and STOP goes to PALY when a
            // recording exists, otherwise to START.
            switch (state) {
                case RESET:
                    updateState(START);
                    break;
                case START:
                case PALY:
                    updateState(STOP);
                    break;
                case STOP:
                    if (TextUtils.isEmpty(voicePath)) {
                        updateState(START);
                    } else {
                        updateState(PALY);
                    }
                    break;
            }
        }
    }

    private void updateState(int nextState) {
        // The timer may have been nulled by resetVoiceUI, so it is rebuilt here.
        if (rxTimer == null) rxTimer = new CountdownTimer();
        switch (nextState) {
            case RESET:
                VoiceRecordPlayer.getInstance().stopPlay();
                resetVoiceUI();
                break;
            case PALY:
                mBtnRecording.setImageResource(R.mipmap.ic_publish_voice_pause);
                mTvRecordingTips.setText(s2mm_dd(mRecordTimeCount)); // 录制时长
                // When playback finishes, the countdown is cancelled, the retry and confirm
                // controls reappear, and state returns to STOP. If the views were never bound, the
                // callback returns early.
                VoiceRecordPlayer.getInstance().startPlay(voicePath, isComplete -> {
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    if (mIbRecordAgain == null) return;
                    state = STOP;
                    mIbRecordAgain.setVisibility(View.VISIBLE);
                    mIbRecordOk.setVisibility(View.VISIBLE);
                    mtvRecordAgain.setVisibility(View.VISIBLE);
                    mtvRecordOk.setVisibility(View.VISIBLE);
                    mBtnRecording.setImageResource(R.mipmap.ic_publish_voice_play);

                });
                // For tick value l the label shows mRecordTimeCount minus l; with 7 seconds
                // recorded, a tick of 2 shows 00:05.
                rxTimer.startWithTick(mRecordTimeCount, l -> {
                    mTvRecordingTips.setText(s2mm_dd(mRecordTimeCount - (int) l));
                });
                break;
            case START:
                // Without microphone permission, the activity asks for it and returns with state
                // RESET; the early return skips the final assignment to nextState.
                if (!PermissionUtils2.hasAudioPermission((Context) this)) {
                    PermissionUtils2.requestAudioPermission(RecordVoiceActivity.this, "请允许访问您的麦克风，以便您录制语音",
                            "录制语音签名需要使用麦克风，请允许示例应用访问您的麦克风");
                    state = RESET;
                    return;
                }
                // The counter restarts at zero, and retry and confirm stay hidden while recording.
                mRecordTimeCount = 0;
                mIbRecordAgain.setVisibility(View.GONE);
                mIbRecordOk.setVisibility(View.GONE);
                mtvRecordAgain.setVisibility(View.GONE);
                mtvRecordOk.setVisibility(View.GONE);
                mBtnRecording.setImageResource(R.mipmap.ic_publish_voice_stop);
                mTvRecordingTips.setText(s2mm_dd(mRecordTimeCount)); // 录制时长
                // This callback mirrors the playback one, cancelling the timer and showing the
                // controls, but it leaves state unchanged.
                VoiceRecordPlayer.getInstance().startRecord(new VoiceRecordPlayer.CompletionCallback() {
                    @Override
                    public void onCompletion(Boolean isFinish) {
                        if (rxTimer != null) {
                            rxTimer.cancel();
                        }
                        mIbRecordAgain.setVisibility(View.VISIBLE);
                        mIbRecordOk.setVisibility(View.VISIBLE);
                        mtvRecordAgain.setVisibility(View.VISIBLE);
                        mtvRecordOk.setVisibility(View.VISIBLE);
                        mBtnRecording.setImageResource(R.mipmap.ic_publish_voice_play);

                    }
                });
                // Each tick adds one second, so after three ticks the label reads 00:03.
                rxTimer.start(1000, 1000, new CountdownTimer.CountdownCallback() {
                    @Override
                    public void action(long number) {
                        mRecordTimeCount = mRecordTimeCount + 1;
                        mTvRecordingTips.setText(s2mm_dd(mRecordTimeCount)); // 录制时长
                    }
                });
                break;
            case STOP:
                // Both recording and playback are stopped, whichever one was running.
                mTvRecordingTips.setText("点击试听");
                VoiceRecordPlayer.getInstance().cancelRecord();
                VoiceRecordPlayer.getInstance().stopPlay();
                if (rxTimer != null) {
                    rxTimer.cancel();
                }
                // With no saved path, this is the first stop after recording. A zero duration
                // resets the UI, yet state still ends as STOP from the final assignment, so the
                // next click starts a fresh recording.
                if (TextUtils.isEmpty(voicePath)) {
                    int nowTime = VoiceRecordPlayer.getInstance().getAudioDuration();
                    if (nowTime == 0) {
                        ToastHelper.showText("录制时间太短，不可少于3s,请重新录制");
                        resetVoiceUI();
                    } else {
                        voicePath = VoiceRecordPlayer.getInstance().getTempFilePath();
                    }
                } else {
                    // When a recording already exists, this stop ends a playback, and the retry
                    // and confirm controls are shown again.
                    mIbRecordAgain.setVisibility(View.VISIBLE);
                    mIbRecordOk.setVisibility(View.VISIBLE);
                    mtvRecordAgain.setVisibility(View.VISIBLE);
                    mtvRecordOk.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Every branch reaches this line except the permission branch of START.
        state = nextState;
    }

    /**
     * Formats seconds as zero-padded minutes and seconds: 125 gives 02:05, 5 gives 00:05, and
     * minutes are not capped, so 6000 gives 100:00.
     */
    private String s2mm_dd(int time) {
        StringBuilder builder = new StringBuilder();
        int a = time / 60;
        builder.append(a < 10 ? "0" + a : "" + a)
                .append(":");
        a = time % 60;
        builder.append(a < 10 ? "0" + a : "" + a);
        return builder.toString();
    }

    /**
     * Clears the timer, counter, path and state and hides the confirm controls; it does not stop
     * VoiceRecordPlayer itself, which the RESET case does before calling it.
     */
    private void resetVoiceUI() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = null;
        mRecordTimeCount = 0;
        voicePath = "";
        state = RESET;
        mTvRecordingTips.setText("点击开始录音");
        mIbRecordAgain.setVisibility(View.GONE);
        mIbRecordOk.setVisibility(View.GONE);
        mtvRecordAgain.setVisibility(View.GONE);
        mtvRecordOk.setVisibility(View.GONE);
        mBtnRecording.setImageResource(R.mipmap.ic_publish_voice_start);
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();

        // Dismisses the dialog and forwards the result to the caller's event. On success it also
        // refreshes the user's sound and closes the screen.
        LiveBus.getInstance().getEvent(FriendEvents.uploadResult, Boolean.class).observe(this, result -> {
            LoadingDialog.dismissDialog();
            LiveBus.getInstance().postEvent(mUploadEvent, result);
            if (result) {
                ToastHelper.showIconToast("上传成功\n请等待审核", 0);
                mViewModel.loadUserSound(AppMemContext.getUserEntity().getUid(), EventTopics.userSoundTopic);
                finish();
            } else {
                ToastHelper.showIconToast("上传失败\n请稍后再试", 3);
            }
        });

        // A token error only dismisses the dialog and shows a toast; nothing is forwarded to
        // mUploadEvent.
        LiveBus.getInstance().getEvent(FriendEvents.uploadTokenError, Boolean.class).observe(this, result -> {
            LoadingDialog.dismissDialog();
            ToastHelper.showIconToast("上传失败", 3);
        });


        LiveBus.getInstance().getEvent(FriendEvents.soundCopywriting, RecordVoiceEntity.class).observe(this, recordVoiceEntity
                -> mTvContent.setText(recordVoiceEntity.getContent()));

        // Any value on this event moves the screen to STOP.
        LiveBus.getInstance().getEvent(FriendEvents.voiceRecordEvent, Boolean.class).observe(this, mRecording -> {
            AppLogger.logError("RecordVoiceActivity", "onChanged: 2020/3/31===>录音播放完成");
            updateState(STOP);
        });

        // Any value on this event closes the screen, which may already be finishing after a
        // successful upload.
        LiveBus.getInstance().getEvent(FriendEvents.userSoundEvent, Boolean.class).observe(this, aBoolean -> {
            finish();

        });
    }


    /**
     * Nulls the timer after cancelling it, so updateState will build a fresh one.
     */
    public void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * The timer is cancelled, playback stopped and any recording cancelled so none calls back into
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        VoiceRecordPlayer.getInstance().stopPlay();
        VoiceRecordPlayer.getInstance().cancelRecord();
    }

}
