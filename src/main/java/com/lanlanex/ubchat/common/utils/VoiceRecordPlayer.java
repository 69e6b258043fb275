/*
 * A singleton that records microphone audio into one fixed temp file and plays audio through a
 * single reused MediaPlayer, reporting each finish to a CompletionCallback. A recording ends by
 * cancelRecord, by a handler timeout 61 seconds after start, or by a startup failure. Playback
 * ends on completion, on stopPlay or on a startup failure. Each end releases the recorder or
 * player before notifying. Starting either one while AppMemContext reports background outside live
 * mode turns live mode on and calls CcProxy.disableAudio. The notify methods undo this while still
 * in background and live mode.
 */
package com.lanlanex.ubchat.common.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import java.io.File;
import java.io.IOException;

/**
 * 录音和播放帮助类
 */
public class VoiceRecordPlayer {
    private static final String TAG = "f";

    /**
     * The instance is created when the class loads, and the outputPath and handler initializers
     * run then. So AppMemContext.appContext must already be set, and the loading thread needs a
     * Looper, because Handler() binds to the calling thread's Looper.
     */
    private static final VoiceRecordPlayer instance = new VoiceRecordPlayer();
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    // 录制状态回调
    private CompletionCallback recordCallback;
    // 播放状态回调
    private CompletionCallback playCallback;

    private String filePath;
    /**
     * state, position and filePath are only stored and returned here. position is written once per
     * startPlay, right after prepareAsync.
     */
    private int state;       // 播放状态
    private int duration;    // 音频总时长
    private int position;    // 当前播放位置

    // 最小有效时长 3秒
    private static final int MIN_VALID_DURATION_MS = 3000;

    // 录音超时控制
    private final Handler handler = new Handler();
    // 录音临时文件路径
    private final String outputPath = AppMemContext.appContext.getFilesDir().getAbsolutePath() + File.separator + "audio_temp.mp3";

    private VoiceRecordPlayer() {
    }

    public static VoiceRecordPlayer getInstance() {
        return instance;
    }

    public interface CompletionCallback {
        void onCompletion(Boolean success);
    }

    public interface PreparedCallback {
        void onPrepared(boolean play);
    }

    /**
     * 开始录音
     */
    public void startRecord(CompletionCallback callback) {
        // The MediaRecorder calls must keep this order: source, then output format, then output
        // file and encoder, then prepare and start. A call out of order throws
        // IllegalStateException, which the catch turns into a false notification.
        this.recordCallback = callback;
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置音频的输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置输出路径
            mediaRecorder.setOutputFile(outputPath);
            //设置录音编码参数
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            mediaRecorder.prepare();
            mediaRecorder.start();

            // 61秒后如果未手动停止，则强制停止
            handler.removeCallbacksAndMessages(null);
            // The removal just above means only the newest recording can be force-stopped. At
            // 61000 ms the recorder is released, the callback gets true and is then dropped, and a
            // toast is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseRecorder();
                    notifyRecordFinished(true);
                    recordCallback = null;
                    ToastHelper.showText("已达到最大语音长度");
                }
            }, 61000);

            if(AppMemContext.isBackground && !AppMemContext.isLiveMode){
                CcProxy.disableAudio();
                AppMemContext.setLiveMode(true);
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "startRecord failed", e);
            releaseRecorder();
            notifyRecordFinished(false);
        }
    }

    public void cancelRecord(){
        releaseRecorder();
        // A cancelled recording is reported as true, the same as the timeout. Clearing
        // recordCallback afterwards keeps any later notification from reaching it.
        notifyRecordFinished(true);
        recordCallback = null;
    }

    private void releaseRecorder() {
        // Removing the handler callbacks here also cancels the pending 61-second timeout whenever
        // the recorder is released.
        handler.removeCallbacksAndMessages(null);
        if (mediaRecorder == null) return;
        mediaRecorder.release();
        mediaRecorder = null;
    }

    public int getPosition() {
        return position;
    }

    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    /**
     * 准备播放器
     */
    public void preparePlayer() {
        // preparePlayer and setDataSource assume a player already created by startPlay or
        // startPlayWithCallback; otherwise mediaPlayer is null.
        mediaPlayer.prepareAsync();
    }

    /**
     * 设置数据源
     *
     * @param path 数据源路径
     */
    public void setDataSource(String path) {
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放
     *
     * @param path 录音中产生的本地文件路径
     * @param call 播放结束的回调
     */
    public void startPlay(String path, CompletionCallback call) {
        this.playCallback = call;
        try {
            // An existing player is reset before reuse, so it can take a new data source
            // even while a previous clip is still playing or preparing.
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            else
                mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // On completion the player is released before notifying, so a callback that starts a
            // new clip gets a fresh MediaPlayer.
            mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> {
                //播放完毕
                releasePlayer();
                notifyPlayFinished(true);
            });
            // Preparation is asynchronous, so start and the duration update happen only in this
            // listener. Until then, duration keeps its previous value.
            mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                mediaPlayer.start();
                duration = mediaPlayer.getDuration();
            });

            mediaPlayer.prepareAsync();
            CcProxy.closeVoiceWithEvent("user_info_play_event");

            if(AppMemContext.isBackground && !AppMemContext.isLiveMode){
                CcProxy.disableAudio();
                AppMemContext.setLiveMode(true);
            }
            position = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            // A bad path or data source ends here: a toast is shown, the player is released and
            // the callback gets false.
            AppLogger.logError(TAG, "startPlay failed", e);
            ToastHelper.showText("语音文件已损坏或不存在");
            releasePlayer();
            notifyPlayFinished(false);
        }
    }

    public void startPlayWithCallback(String path, CompletionCallback call, PreparedCallback preparedCallback) {
        this.playCallback = call;
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            else
                mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> {
                //播放完毕
                releasePlayer();
                notifyPlayFinished(true);
            });
            mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                // The prepared callback runs before start and always receives true.
                if (preparedCallback!=null) {
                    preparedCallback.onPrepared(true);
                }
                mediaPlayer.start();
                duration = mediaPlayer.getDuration();
            });

            mediaPlayer.prepareAsync();
            CcProxy.closeVoiceWithEvent("user_info_play_event");

            if(AppMemContext.isBackground && !AppMemContext.isLiveMode){
                CcProxy.disableAudio();
                AppMemContext.setLiveMode(true);
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "startPlay failed", e);
            ToastHelper.showText("语音文件已损坏或不存在");
            releasePlayer();
            notifyPlayFinished(false);
        }
    }

    /**
     * 停止
     */
    public void stopPlay() {
        // Stopping counts as an unsuccessful finish: the callback gets false before it is dropped.
        releasePlayer();
        notifyPlayFinished(false);
        playCallback = null;
    }

    private void releasePlayer() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void notifyPlayFinished(boolean success) {
        mediaPlayer = null;
        // The callback runs before live mode is switched back off and CcProxy.enableAudio is
        // called.
        if (playCallback != null) {
            playCallback.onCompletion(success);
        }
        if(AppMemContext.isBackground && AppMemContext.isLiveMode) {
            CcProxy.enableAudio();
            AppMemContext.setLiveMode(false);
        }
    }

    private void notifyRecordFinished(boolean success) {
        if (recordCallback != null) {
            recordCallback.onCompletion(success);
        }
        mediaRecorder = null;
        if(AppMemContext.isBackground && AppMemContext.isLiveMode) {
            CcProxy.enableAudio();
            AppMemContext.setLiveMode(false);
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Returns the same fixed path as getOutputPath.
     */
    public String getTempFilePath() {
        return outputPath;
    }

    /**
     * 获取播放音频的总时长
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 获取录音文件持续时间
     */
    public int getAudioDuration() {
        int eSubresult = 0;
        if(TextUtils.isEmpty(outputPath)){
            return eSubresult;
        }
        // A separate local MediaPlayer prepares synchronously, so the shared player is left
        // untouched. It is released in finally, and any error returns 0.
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(outputPath);
            mediaPlayer.prepare();
            eSubresult = mediaPlayer.getDuration();
            // Recordings shorter than MIN_VALID_DURATION_MS count as 0, and longer ones get 500 ms
            // added: 2900 ms gives 0, 3000 gives 3500, and 10200 gives 10700.
            if (eSubresult >= MIN_VALID_DURATION_MS) {
                eSubresult+= 500;
            } else {
                eSubresult = 0;
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "getDuration failed", e);
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        return eSubresult >= 0 ? eSubresult : 0;
    }

    /**
     * 获取本地音频文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    /**
     * 获取音频播放状态
     *
     * @return 播放状态
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
