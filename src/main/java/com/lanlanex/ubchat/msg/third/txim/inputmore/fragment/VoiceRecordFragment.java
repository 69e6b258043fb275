/*
 * Runs the voice-message panel as a small state machine: idle, recording, done, and playing a
 * preview that returns to done. Taps on the record button go through switchState, which starts or
 * stops work on the AudioRecorderManager singleton and the shared timer. updateState then redraws
 * the views for the current state. recordedSeconds, counted while recording, sets the length of
 * the preview countdown and progress. Cancel and send both end in idle; send builds an audio
 * message from the manager's stored path and duration and passes it to the chat layout.
 */
package com.lanlanex.ubchat.msg.third.txim.inputmore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.lanlanex.ubchat.common.base.AppConfig;
import com.lanlanex.ubchat.common.dynamic.RecordProgressView;
import com.lanlanex.ubchat.common.utils.AudioRecorderManager;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.RxTimer;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.msg.R;

import java.util.Locale;

/**
 * 录音
 */
public class VoiceRecordFragment extends BaseInputFragment
        implements View.OnClickListener {

    public static final String TAG = "VoiceRecordFragment";

    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_RECORD_DONE = 2;
    public static final int STATE_PLAYING = 3;
    /**
     * STATE_DONE has the same value, 2, as STATE_RECORD_DONE, so the STATE_DONE cases in both
     * switches handle the finished-recording state.
     */
    protected static final int STATE_DONE = 2;
    private int state = STATE_IDLE;

    private View tipView;
    private TextView timeText;
    private ImageView recordButton;
    private ImageView cancelButton;
    private ImageView sendButton;
    private ImageView recordBg;

    private RecordProgressView progressView;

    /**
     * Incremented once per timer tick while recording and zeroed only when the idle state is
     * drawn.
     */
    private int recordedSeconds;
    private RxTimer recordTimer;

    public static VoiceRecordFragment newInstance() {
        Bundle args = new Bundle();

        VoiceRecordFragment fragment = new VoiceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_voice_record_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        // One timer serves both the recording count-up and the preview countdown, so a single
        // cancel stops whichever is running.
        recordTimer = new RxTimer();
        tipView = view.findViewById(R.id.recordTip);
        timeText = view.findViewById(R.id.recordingTime);
        recordButton = view.findViewById(R.id.recordIv);
        cancelButton = view.findViewById(R.id.cancelRecord);
        sendButton = view.findViewById(R.id.sendRecord);
        recordBg = view.findViewById(R.id.recordImgBg);
        progressView = view.findViewById(R.id.recordProgressView);
        recordButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // On first creation state is IDLE, so the new views start hidden except the tip and the
        // record button.
        updateState(state);
    }

    private void updateState(int state) {
        // Only IDLE resets every view first. The other cases change just the views they name and
        // rely on the earlier states for the rest, so the path IDLE, RECORDING, DONE, PLAYING
        // matters.
        switch (state) {
            case STATE_IDLE:
                resetViews();
                recordedSeconds = 0;
                tipView.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.VISIBLE);
                recordButton.setImageResource(R.drawable.chat_icon_record_normal);
                break;
            case STATE_RECORDING:
                recordBg.setVisibility(View.VISIBLE);
                recordBg.setImageResource(R.drawable.bg_circle_gray);
                recordButton.setImageResource(R.drawable.chat_icon_recording_play);
                tipView.setVisibility(View.INVISIBLE);
                timeText.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                timeText.setText("录制中 0s");
                break;
            case STATE_DONE:
                progressView.setVisibility(View.INVISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.VISIBLE);
                recordButton.setImageResource(R.drawable.chat_icon_recording_pause);
                recordBg.setImageResource(R.drawable.bg_circle_green);
                timeText.setText("录制完成");
                break;
            case STATE_PLAYING:
                recordButton.setImageResource(R.drawable.chat_icon_recording_play);
                recordBg.setImageResource(R.drawable.bg_circle_gray);
                // Shows the bare seconds until the first countdown tick replaces the text.
                timeText.setText(String.valueOf(recordedSeconds));
                progressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetViews() {
        tipView.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        recordBg.setVisibility(View.GONE);
        progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recordIv) {
            // The same button starts, stops, previews or pauses, depending on the current state.
            switchState(state);
        } else if (id == R.id.cancelRecord) {
            // Cancel is shown only from DONE onward, so playback is the only audio work that can
            // still be running.
            if (state == STATE_PLAYING) {
                AudioRecorderManager.getInstance().stopPlay();
            }
            state = STATE_IDLE;
            updateState(state);
        } else if (id == R.id.sendRecord) {
            if (state == STATE_PLAYING) {
                AudioRecorderManager.getInstance().stopPlay();
            }
            checkDuration();
            // Uses whatever path and duration the manager holds from the last recording.
            getChatLayout().sendMessage(ChatMessageBuilder.buildAudioMessage(AudioRecorderManager.getInstance().getPath(),
                    AudioRecorderManager.getInstance().getDuration()), false);
            state = STATE_IDLE;
            updateState(state);
            StatisticsUtils.onEvent("F4");
        }
    }

    private void switchState(int currentState) {
        switch (currentState) {
            case STATE_IDLE:
                // A failed permission check leaves the state at IDLE, so the next tap retries.
                if (!getChatLayout().getInputLayout().checkPermission(2)) {
                    LogUtils.log(TAG, "audio record checkPermission failed");
                    return;
                }
                // Recording is refused while in a voice, live or party room; the state stays IDLE.
                if (AppConfig.isInVoiceRoom || AppConfig.isInLiveRoom || AppConfig.isInPartyRoom) {
                    ToastUtil.toastShortMessage("正在房间中，退出后可发送语音噢");
                    return;
                }
                // The state is set before recording starts so the recording views are visible at
                // once.
                this.state = STATE_RECORDING;
                updateState(state);

                // This callback covers the recording ending from the manager's side: it stops the
                // timer and progress, then onRecordComplete picks DONE or IDLE before the redraw.
                AudioRecorderManager.getInstance().startRecord(new AudioRecorderManager.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        recordTimer.cancel();
                        progressView.stopProgress();
                        // Boolean.TRUE.equals treats a null result as a failed recording.
                        onRecordComplete(Boolean.TRUE.equals(success));
                        updateState(state);
                    }
                });
                progressView.startRecordProgress();
                recordTimer.interval(1000, 1000L, new RxTimer.TimerAction() {
                    @Override
                    public void action(long count) {
                        // Each tick adds one second to the label; after three ticks it reads 录制中
                        // 3s.
                        recordedSeconds++;
                        timeText.setText(String.format(Locale.getDefault(), "录制中 %ds", recordedSeconds));
                    }
                });
                break;
            case STATE_RECORDING:
                AudioRecorderManager.getInstance().stopRecord();
                recordTimer.cancel();
                progressView.stopProgress();
                // stopRecord's record callback has already set DONE, or IDLE when the clip is too
                // short; the check keeps its toast from showing twice. The next line shows that
                // result.
                if (state == STATE_RECORDING) {
                    onRecordComplete(true);
                }
                updateState(state);
                break;
            case STATE_DONE:
                this.state = STATE_PLAYING;
                updateState(state);
                // 试听录音
                AudioRecorderManager.getInstance().startPlay(AudioRecorderManager.getInstance().getPath(), new AudioRecorderManager.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        // When the preview ends by itself, the timer stops and the panel returns
                        // to DONE so it can be replayed.
                        recordTimer.cancel();
                        state = STATE_DONE;
                        updateState(state);
                    }
                });
                // The progress length is in milliseconds, taken from the counted seconds: 5
                // recorded seconds give 5000.
                progressView.startPlayProgress(recordedSeconds * 1000);
                // Counts down from the recorded seconds, showing the seconds left each tick.
                recordTimer.countDown(recordedSeconds, new RxTimer.TimerAction() {
                    @Override
                    public void action(long leftTime) {
                        timeText.setText(String.format(Locale.getDefault(), "%ds", leftTime));
                    }
                });
                break;
            case STATE_PLAYING:
                // Pausing the preview goes straight back to DONE without a replay.
                state = STATE_DONE;
                updateState(state);
                progressView.stopProgress();
                AudioRecorderManager.getInstance().stopPlay();
                break;
        }
    }

    private void onRecordComplete(boolean finished) {
        // DONE is set first and only downgraded. A failed recording or a zero duration goes to
        // IDLE, and so does any duration under 1000. For example 800 gives IDLE with a too-short
        // toast, while 2500 stays DONE.
        state = STATE_DONE;
        int duration = AudioRecorderManager.getInstance().getDuration();
        LogUtils.log(TAG, "recordComplete duration:" + duration);
        if(!finished || duration == 0) {
            state = STATE_IDLE;
            ToastUtil.toastShortMessage("录制声音太短");
        } else if (duration < 1000) {
            state = STATE_IDLE;
            ToastUtil.toastShortMessage("录制声音太短");
        }
    }

    private void checkDuration() {
        AudioRecorderManager.getInstance().getDuration();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        AudioRecorderManager.getInstance().stopRecord();
        AudioRecorderManager.getInstance().stopPlay();
        recordTimer.cancel();
        state = STATE_IDLE;
        updateState(state);
    }

}
