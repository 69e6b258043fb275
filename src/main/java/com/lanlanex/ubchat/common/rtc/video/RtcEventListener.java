package com.lanlanex.ubchat.common.rtc.video;

/**
 * Call engine events (rtc.engine.RtcEventListener) under the name the fate call page uses.
 */
public interface RtcEventListener extends com.lanlanex.ubchat.common.rtc.engine.RtcEventListener {

    /** An audio device (headset) was plugged in or out. */
    default void onDeviceConnectionChanged(boolean detected, boolean connected) {
    }
}
