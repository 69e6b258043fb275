/*
 * A single shared instance whose every call goes to VoiceRecordPlayer's singleton, so this player
 * and AudioRecorderManager share one playback state. stop, pause and release all call the same
 * stopPlay.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Voice clip playback for profile and dynamic pages; playback and the recorded clip are handled by
 * VoiceRecordPlayer.
 */
public class AudioPlayer {

    /**
     * Only renames VoiceRecordPlayer.CompletionCallback so callers need not import it.
     */
    public interface AudioCompletionListener extends VoiceRecordPlayer.CompletionCallback {
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(String url, AudioCompletionListener listener) {
        VoiceRecordPlayer.getInstance().startPlay(url, listener);
    }

    public boolean isPlaying() {
        return VoiceRecordPlayer.getInstance().isPlaying();
    }

    public void stop() {
        VoiceRecordPlayer.getInstance().stopPlay();
    }

    public void pause() {
        VoiceRecordPlayer.getInstance().stopPlay();
    }

    public void release() {
        VoiceRecordPlayer.getInstance().stopPlay();
    }

    /**
     * Path of the clip just recorded, which is what gets uploaded.
     */
    public String getUserId() {
        return VoiceRecordPlayer.getInstance().getOutputPath();
    }
}
