package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.media.AudioManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Wraps AudioManager for one stream, STREAM_MUSIC by default, with chainable setters. The local
 * TYPE_/FLAG_ values are not consulted by the code shown.
 */
public class AudioVolumeHelper {
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_ALARM = 4;
    public static final int TYPE_RING = 2;
    public static final int FLAG_SHOW_UI = 1;
    public static final int FLAG_PLAY_SOUND = 4;
    public static final int FLAG_NOTHING = 0;

    private final String logTag = "AudioMngHelper";
    private final boolean enabled = true;

    /**
     * Audio manager instance.
     */
    private final AudioManager audioManager;

    /**
     * Adjusting audio stream.
     */
    @StreamType
    private int streamType = AudioManager.STREAM_MUSIC;

    /**
     * Default flags used for {@link AudioVolumeHelper}.
     * {@link AudioManager#FLAG_SHOW_UI}: show audio volume UI when adjusting volume.
     */
    @AdjustFlag
    private int adjustFlags = 0;

    /**
     * When adjust volume by {@link AudioVolumeHelper#increaseVolumeByStep()} or
     * {@link AudioVolumeHelper#decreaseVolumeByStep()}, current volume percent will add or sub the step percent.
     */
    private int stepPercent = 2;

    /**
     * Initialize {@link AudioVolumeHelper} instance.
     *
     * @param ctx context instance.
     */
    public AudioVolumeHelper(Context ctx) {
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * @return current [audio stream] volume percent.
     */
    public int getVolumePercent() {
        // Integer percent of the current index. For example, 7 of 15 gives 46. A maximum of 0
        // would divide by zero.
        return getCurrentVolume() * 100  / getMaxVolume();
    }

    /**
     * Set volume change step percent.
     *
     * @param stepPercent step percent.
     * @return this instance.
     */
    public AudioVolumeHelper setStepPercent(int stepPercent) {
        this.stepPercent = stepPercent;
        return this;
    }

    /**
     * See {@link StreamType}
     *
     * @param type audio stream type.
     */
    public AudioVolumeHelper setStreamType(@StreamType int type) {
        streamType = type;
        return this;
    }

    /**
     * Set volume adjust flag.
     *
     * @param flags see {@link AdjustFlag}
     * @return this instance.
     */
    public AudioVolumeHelper setAdjustFlags(@AdjustFlag int flags) {
        adjustFlags = flags;
        return this;
    }

    /**
     * Increase current stream's volume by 1.
     *
     * @return this instance.
     */
    public AudioVolumeHelper increaseVolume() {
        audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, adjustFlags);
        return this;
    }

    /**
     * Decrease current stream's volume by 1.
     *
     * @return this instance.
     */
    public AudioVolumeHelper decreaseVolume() {
        audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, adjustFlags);
        return this;
    }

    /**
     * Set current stream volume to #percent.
     *
     * @param percent target volume percent.
     * @return current volume percent.
     */
    public int setVolumePercent(int percent) {
        // Percent is converted to a stream index rounding up, so 50% of 15 gives ceil(7.5) = 8.
        // The cap of 100 is an index cap, not the stream maximum. Flags are 0 here, unlike the
        // step methods.
        int value = (int) Math.ceil(percent * getMaxVolume() * 0.01);
        if (value <= 0) {
            value = 0;
        }
        if (value >= 100) {
            value = 100;
        }
        audioManager.setStreamVolume(streamType, value, 0);
        return getVolumePercent();
    }

    /**
     * Add the [stepPercent] to current stream's volume.
     *
     * @return current volume percent.
     */
    public int increaseVolumeByStep() {
        // Step up rounds up. With max 15, current 7 (46%) and a step of 2: ceil(48 * 0.15) =
        // ceil(7.2) = 8, so a small step still moves at least one index.
        int value = (int) Math.ceil((stepPercent + getVolumePercent()) * getMaxVolume() * 0.01);
        if (value <= 0) {
            value = 0;
        }
        if (value >= 100) {
            value = 100;
        }
        audioManager.setStreamVolume(streamType, value, adjustFlags);
        return getVolumePercent();
    }

    /**
     * Sub the [stepPercent] from current stream's volume.
     *
     * @return current volume percent.
     */
    public int decreaseVolumeByStep() {
        // Step down rounds down: floor((46 - 2) * 0.15) = floor(6.6) = 6, which skips index 7 → 6
        // only because 7 is not exact. The result is clamped at 0.
        int value = (int) Math.floor((getVolumePercent() - stepPercent) * getMaxVolume() * 0.01);
        if (value <= 0) {
            value = 0;
        }
        if (value >= 100) {
            value = 100;
        }
        audioManager.setStreamVolume(streamType, value, adjustFlags);
        return getVolumePercent();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdjustFlag {
    }
}
