/*
 * Records microphone audio to a file and plays a local audio file, each through its own media
 * object. The recording flag keeps startRecording and stopRecording paired, and readyToPlay
 * decides whether playOrPause loads a file or only toggles the clip already loaded. stopPlayback
 * and releaseAll free the player; a later playOrPause builds a new one.
 */
package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CountdownTimer;

import java.io.IOException;

public class VoiceRecordPlayer {
    public static final String TAG = "ab";
    private static volatile VoiceRecordPlayer instance;
    private Context context;

    private MediaRecorder recorder;
    private MediaPlayer player;
    private boolean recording;
    private CountdownTimer helper;

    // 控制是否可以开始播放语音
    private boolean readyToPlay;
    private final long startTime = 0;
    private boolean pendingFlag;
    private boolean finished;
    private boolean unusedFlag;

    public VoiceRecordPlayer() {
        player = new MediaPlayer();
        readyToPlay = true;
    }

    /**
     * While a recording runs, the call is ignored. Otherwise a fresh recorder is built for each
     * recording, and recording becomes true only if prepare and start both succeed.
     */
    public void startRecording(String filepath) {
        AppLogger.logError("RecordVoiceActivity", "showRecordFinishUi:filepath=====" + filepath);
        if (recording) {
            return;
        }
        configureRecorder();
        recorder.setOutputFile(filepath);
        try {
            recorder.prepare();
            recorder.start();
            recording = true;
            AppLogger.logError("RecordVoiceActivity", "showRecordFinishUi: 2020/3/31+ 开始录制声音");
        } catch (IOException e) {
            AppLogger.logError("RecordVoiceActivity", "startRecord record fail:+ " + e.toString());
        } catch (IllegalStateException e) {
            AppLogger.logError("RecordVoiceActivity", "startRecord record fail:+ " + e.toString());
        }
    }

    private void configureRecorder() {
        recorder = new MediaRecorder();
        // The setters go in the order MediaRecorder requires: audio source, then output format,
        // then the encoder and its settings.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);//设置录音通道
        // 128 kbps, 44.1 kHz mono AAC in an MPEG-4 container.
        recorder.setAudioEncodingBitRate(128000);
        recorder.setAudioSamplingRate(44100);
    }

    /**
     * Does nothing unless a recorder exists and recording is true.
     */
    public void stopRecording() {
        if (recorder != null && recording) {
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);
            recorder.setPreviewDisplay(null);
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start.
                recorder.stop();
                recorder.reset();
                recorder.release();
                // If stop throws, the recorder is still released and cleared below, so the next
                // startRecording can begin a new recording.
                recording = false;
                recorder = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                recording = false;
            }
        }
    }

    /**
     * Both arguments must be non-empty, but only localFilePath is played. The first call loads and
     * starts it, and later calls pause and resume the same clip, ignoring their arguments, until
     * completion resets the player. Example: call 1 starts, call 2 pauses, call 3 resumes; after
     * the clip ends, call 4 loads the file again.
     */
    public void playOrPause(String url, String localFilePath) {
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(localFilePath)) return;
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            if (readyToPlay) {
                AppLogger.logError(TAG, "isFinishPlay");
                readyToPlay = false;
                player.setDataSource(localFilePath);
                player.prepare();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        try {
                            readyToPlay = true;
                            player.reset();
                        } catch (Exception e) {
                            AppLogger.logError("onCompletion e =");
                        }
                    }
                });
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // After any failure the player is reset, so the next call can load the source again.
            readyToPlay = true;
            player.reset();
            AppLogger.logError(TAG, e.getMessage());
        }
    }

    public void stopPlayback() {
        if (player != null) {
            // release frees the native player, and the field is cleared so that playOrPause
            // creates a new one.
            player.stop();
            player.reset();
            player.release();
            player = null;
            readyToPlay = true;
        }
    }


    /**
     * Frees the recorder and the player and clears both fields, so the next playback builds a new
     * player.
     */
    public void releaseAll() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        readyToPlay = true;
    }

    private void setFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
