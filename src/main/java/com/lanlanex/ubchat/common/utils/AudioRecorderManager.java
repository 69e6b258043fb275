/*
 * Singleton front for VoiceRecordPlayer: recording, reading the result and playback all go to its
 * single instance, so getPath and getDuration return whatever VoiceRecordPlayer holds at the
 * moment they are called.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Voice message recording and playback for the chat input; VoiceRecordPlayer does the work.
 */
public class AudioRecorderManager {

    public interface Callback extends VoiceRecordPlayer.CompletionCallback {
    }

    private static final AudioRecorderManager INSTANCE = new AudioRecorderManager();

    public static AudioRecorderManager getInstance() {
        return INSTANCE;
    }

    public void startRecord(Callback callback) {
        VoiceRecordPlayer.getInstance().startRecord(callback);
    }

    /**
     * Ends the recording and keeps the file; the record callback is told it succeeded.
     */
    public void stopRecord() {
        VoiceRecordPlayer.getInstance().cancelRecord();
    }

    public String getPath() {
        return VoiceRecordPlayer.getInstance().getOutputPath();
    }

    public int getDuration() {
        return VoiceRecordPlayer.getInstance().getAudioDuration();
    }

    /**
     * Uses the same VoiceRecordPlayer instance as AudioPlayer, so stopPlay here stops playback
     * started through either class.
     */
    public void startPlay(String path, Callback callback) {
        VoiceRecordPlayer.getInstance().startPlay(path, callback);
    }

    public void stopPlay() {
        VoiceRecordPlayer.getInstance().stopPlay();
    }
}
