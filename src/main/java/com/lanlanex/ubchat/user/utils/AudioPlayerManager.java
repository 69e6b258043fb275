/*
 * Plays audio clips one at a time through a single MediaPlayer owned by a lazily created shared
 * instance. Each playAudio call resets and reloads that player with a new URL and starts it. When
 * the clip ends, the completion listener posts true on the LiveBus channel named by the call's key
 * and resets the player again.
 */
package com.lanlanex.ubchat.user.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.AppLogger;

public class AudioPlayerManager {
    public static AudioPlayerManager instance;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                }
            }
        }
        return instance;
    }

    private AudioPlayerManager() {
    }

    public void playAudio(final String key, String audioUrl) {

        if (TextUtils.isEmpty(key)) return;
        if (TextUtils.isEmpty(audioUrl)) return;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // setDataSource throws unless the player is idle, so the player is reset before every
            // play, whatever state an earlier play left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            // prepare is synchronous, so the calling thread waits until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    try {
                        LiveBus.getInstance().postValue(key, true);
                        player.reset();
                    } catch (Exception e) {
                        AppLogger.logError("onCompletion e =");
                    }
                }
            });
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // Any failure is only printed, and no completion event is posted for the key.
            e.printStackTrace();
        }
    }

}
