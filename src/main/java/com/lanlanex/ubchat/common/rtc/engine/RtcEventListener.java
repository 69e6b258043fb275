/*
 * Collects, as default no-op methods, every callback name the call pages listen for, whether it is
 * fired from RtcEngineManager's engine handler or called directly by pages and the call service.
 */
package com.lanlanex.ubchat.common.rtc.engine;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Engine events of a one-to-one call, delivered by RtcEngineManager. Every method has an empty
 * default, and an engine event is delivered under each of the names the call pages use for it
 * (e.g. a remote user leaving calls onUserOffline(uid, reason), onUserOffline(uid) and
 * onRemoteLeft(uid, reason)), so a page overrides only the ones it needs.
 */
public interface RtcEventListener {

    /**
     * On join success the manager calls this, then onCallStarted, then onJoinStateChanged with
     * code 0 and true, in that order.
     */
    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    default void onCallStarted(String channelName, int uid, int elapsed) {}

    default void onJoinStateChanged(int code, boolean isJoinChannel) {}

    /**
     * A remote join arrives here, again in the one-argument form, and as onRemoteUserUpdated.
     */
    default void onUserJoined(int uid, int elapsed) {}

    default void onUserJoined(int uid) {}

    default void onRemoteUserUpdated(int uid) {}

    default void onUserOffline(int uid, int reason) {}

    default void onUserOffline(int uid) {}

    default void onRemoteLeft(int uid, int reason) {}

    /**
     * Fired after the offline forms whenever any remote user goes offline, with call type 0.
     */
    default void onCallEnded(int callType, int reason) {}

    default void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {}

    /**
     * After onLeaveChannel the manager sends onDisconnected(true, true) and then
     * onLeaveStateChanged(0, false).
     */
    default void onDisconnected(boolean success, boolean fromLeave) {}

    default void onLeaveStateChanged(int code, boolean isJoinChannel) {}

    default void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    default void onJoinedChannel(int uid, int width, int height, int elapsed) {}

    /**
     * Delivered together with the first decoded remote frame, with rotation 0.
     */
    default void onVideoSizeChanged(int width, int height, int rotation, int elapsed) {}

    default void onFirstLocalVideoFrame(int elapsed) {}

    default void onUserMuteAudio(int uid, boolean muted) {}

    default void onRemoteAudioMuted(int uid, boolean muted) {}

    /**
     * The remote audio mute flag reaches this and onRemoteAudioMuted unchanged.
     */
    default void onRemoteAudioStateChanged(int uid, boolean muted) {}

    default void onUserMuteVideo(int uid, boolean muted) {}

    /**
     * Gets !muted from a video mute and the flag as-is from onUserEnableVideo, so both remote
     * video events meet here.
     */
    default void onRemoteVideoToggled(int uid, boolean enabled) {}

    default void onUserEnableVideo(int uid, boolean enabled) {}

    default void onUserEnableLocalVideo(int uid, boolean enabled) {}

    default void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    default void onRemoteStateChanged(int uid, int state) {}

    /**
     * The four-argument onStatusChanged carries remote video state and the one-argument one
     * carries connection state; they are overloads of one name, so check the signature when
     * overriding.
     */
    default void onStatusChanged(int uid, int state, int reason, int elapsed) {}

    /**
     * Sent only for remote video state 0 with reason 5.
     */
    default void onRemoteCameraOff(int uid, int reason) {}

    default void onConnectionStateChanged(int state, int reason) {}

    default void onCallStateChanged(int state, int reason) {}

    default void onEngineStateChanged(int state) {}

    default void onStatusChanged(int state) {}

    default void onCallConnected(int callType, int reason) {}

    default void onClientRoleChanged(int oldRole, int newRole) {}

    /**
     * An engine error reaches onError(code), onRtcError and onError(code, 0).
     */
    default void onError(int code) {}

    default void onError(int code, int stats) {}

    default void onRtcError(int code) {}

    default void onWarning(int code) {}

    default void onWarning(int code, Object... data) {}

    default void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {}

    default void onNetworkQuality(int txQuality, int rxQuality) {}

    default void onNetworkQuality(int lastQuality, int txQuality, int rxQuality, int elapsed) {}

    default void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {}

    default void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {}

    /**
     * totalVolume is passed on exactly as the engine reports it.
     */
    default void onTotalVolume(int totalVolume) {}

    // Called by the page or the call service, not by the engine.

    default void onRemoteStats(int uid, int quality, int delay, int lost) {}

    default void onLocalAudioState(boolean state, boolean enable) {}

    default void onLocalAudioStateChanged(boolean muted, boolean enabled) {}

    default void onAudioStateChanged(boolean playing, boolean record) {}

    default void onAudioRecordingChanged(int uid, boolean audioRecording) {}

    default void onMicStateChanged(int state, boolean mute) {}

    default void onMediaStateChanged(boolean adv, boolean isLocal) {}

    default void onCallRequested(String userName, int userPlatform, int userLevel) {}

    default void onStatsChanged(int statsType, int sid, int appId, int state) {}

    default void onFramesReceived(int code, int receivedFrames) {}

    default void onEngineEvent(int reportType, Object... args) {}

    default void onExtraCallback(int type, Object... data) {}

    default void onExtraEvent(int line, Object... errors) {}

    default void onCustomEvent(int event, Object... data) {}

    default void finishActivity() {}
}
