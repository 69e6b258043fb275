/*
 * Callback contract through which the RTC engine's events reach a room. There are no default
 * methods, so an implementer must provide every one, even if it is empty.
 */
package com.lanlanex.ubchat.common.agora;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Engine events that AgoraRtcManager forwards to the room that owns the channel.
 */
public interface RtcEventListener {

    void onJoinChannel(String channel, int uid, int elapsed);

    void onNetworkQuality(int txQuality, int rxQuality);

    /**
     * speakers and totalVolume come from the engine's volume report; the array may hold several
     * speakers.
     */
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onStreamError(int oldRole, int newRole);

    void onAudioMuted(int uid, boolean muted);

    void onAudioState(boolean videoOpened, boolean audioOpened);

    void onVideoMuted(int uid, boolean muted);

    void onVideoSizeChanged(int uid, int width, int height, int rotation);

    void onLocalVideoSize(int uid, int width, int height, int rotation);

    void onRemoteVideoState(int uid, int state);

    /**
     * Only the elapsed time is passed, with no uid, so an implementer cannot tell from this call
     * which user joined or left.
     */
    void onUserJoined(int elapsed);

    void onUserMuted(int uid, boolean muted);

    void onUserLeft(int elapsed);

    /**
     * Catch-all channel where the meaning and types of args depend on the event code, so
     * implementers must cast by event.
     */
    void onEvent(int event, Object... args);

    void onConnectionState(int connectionState, int reason);
}
