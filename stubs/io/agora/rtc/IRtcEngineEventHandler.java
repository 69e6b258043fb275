// Stand-in for Agora RTC SDK 3.x io.agora.rtc.IRtcEngineEventHandler: the engine's callbacks (empty defaults) and the
// nested types the app reads (AudioVolumeInfo, RtcStats, ClientRole).
package io.agora.rtc;

/**
 * Keeps the SDK's pattern of empty callback bodies, so subclasses override only what they use, but
 * declares far fewer callbacks than the SDK.
 */
public abstract class IRtcEngineEventHandler {

    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = Constants.CLIENT_ROLE_BROADCASTER;
        public static final int CLIENT_ROLE_AUDIENCE = Constants.CLIENT_ROLE_AUDIENCE;
    }

    public static class AudioVolumeInfo {
        /** 0 is the local user. */
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    /**
     * Only four of the SDK's RtcStats fields exist in this stub.
     */
    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onUserMuteVideo(int uid, boolean muted) {}

    public void onUserEnableVideo(int uid, boolean enabled) {}

    public void onUserEnableLocalVideo(int uid, boolean enabled) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onNetworkTypeChanged(int type) {}

    public void onAudioRouteChanged(int routing) {}

    public void onRequestToken() {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onTranscodingUpdated() {}

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}

    public void onRtcStats(RtcStats stats) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onActiveSpeaker(int uid) {}

    public void onWarning(int warn) {}

    public void onError(int err) {}

    public void onAudioMixingStateChanged(int state, int errorCode) {}
}
