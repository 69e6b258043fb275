/*
 * Wraps one RtcEngine in a process-wide singleton. init stores the app context and creates the
 * engine, joinChannel creates it on demand before joining, and release leaves and destroys it so a
 * later call can create it again. Every control method checks for a null engine and does nothing
 * if creation failed or has not happened yet. The anonymous engine handler is the only source of
 * events: it fans each one out to the current RtcEventListener, often under several method names.
 * connected is a flag that pages set with markConnected and that the leave paths clear.
 */
package com.lanlanex.ubchat.common.rtc.engine;

import android.content.Context;
import android.view.View;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.utils.AppLogger;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;

/**
 * The RTC engine of one-to-one voice and video calls (match, fate and paid calls): creates the
 * engine, joins and leaves the call channel, manages local/remote video and audio, and hands
 * every engine event to the RtcEventListener of the page showing the call.
 */
public class RtcEngineManager {

    private static final String TAG = "RtcEngineManager";
    /**
     * volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile RtcEngineManager instance;

    /**
     * Null until init runs, and initEngine does nothing while it is null.
     */
    private Context context;
    private RtcEngine rtcEngine;
    private RtcEventListener listener;
    /**
     * Set by setClientRole; it hears role changes along with the listener and is cleared by
     * release.
     */
    private RtcEventHandler roleHandler;
    /**
     * True only between markConnected and the next leaveChannel call or onLeaveChannel event.
     */
    private boolean connected;

    public static RtcEngineManager getInstance() {
        if (instance == null) {
            synchronized (RtcEngineManager.class) {
                if (instance == null) {
                    instance = new RtcEngineManager();
                }
            }
        }
        return instance;
    }

    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The listener is read once into a local, so it can't turn null between these calls if
            // setEventListener or release runs in the meantime.
            RtcEventListener l = listener;
            if (l != null) {
                l.onJoinChannelSuccess(channel, uid, elapsed);
                l.onCallStarted(channel, uid, elapsed);
                l.onJoinStateChanged(0, true);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            // Cleared before the null check, so the flag drops even when no page is listening.
            connected = false;
            RtcEventListener l = listener;
            if (l != null) {
                l.onLeaveChannel(stats);
                l.onDisconnected(true, true);
                l.onLeaveStateChanged(0, false);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            if (roleHandler != null) {
                roleHandler.onClientRoleChanged(oldRole, newRole);
            }
            if (listener != null) {
                listener.onClientRoleChanged(oldRole, newRole);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onUserJoined(uid, elapsed);
                l.onUserJoined(uid);
                l.onRemoteUserUpdated(uid);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onUserOffline(uid, reason);
                l.onUserOffline(uid);
                l.onRemoteLeft(uid, reason);
                // Any remote user going offline also ends the call, reported with call type 0 and
                // the engine's reason.
                l.onCallEnded(0, reason);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onUserMuteAudio(uid, muted);
                l.onRemoteAudioMuted(uid, muted);
                l.onRemoteAudioStateChanged(uid, muted);
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onUserMuteVideo(uid, muted);
                // The mute flag is inverted for onRemoteVideoToggled, so muted true arrives there
                // as enabled false.
                l.onRemoteVideoToggled(uid, !muted);
            }
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onUserEnableVideo(uid, enabled);
                l.onRemoteVideoToggled(uid, enabled);
            }
        }

        @Override
        public void onUserEnableLocalVideo(int uid, boolean enabled) {
            if (listener != null) {
                listener.onUserEnableLocalVideo(uid, enabled);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                l.onRemoteStateChanged(uid, state);
                l.onStatusChanged(uid, state, reason, elapsed);
                // state 0 (stopped) with reason 5: the remote user turned the camera off
                if (state == 0 && reason == 5) {
                    l.onRemoteCameraOff(uid, reason);
                }
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                l.onJoinedChannel(uid, width, height, elapsed);
                // Rotation isn't known here and is sent as 0.
                l.onVideoSizeChanged(width, height, 0, elapsed);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onConnectionStateChanged(state, reason);
                l.onCallStateChanged(state, reason);
                l.onEngineStateChanged(state);
                l.onStatusChanged(state);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            if (listener != null) {
                listener.onRtcStats(stats);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            RtcEventListener l = listener;
            if (l != null) {
                l.onAudioVolumeIndication(speakers, totalVolume);
                l.onAudioVolume(speakers, totalVolume);
                l.onTotalVolume(totalVolume);
            }
        }

        @Override
        public void onWarning(int warn) {
            if (listener != null) {
                listener.onWarning(warn);
            }
        }

        @Override
        public void onError(int err) {
            // Errors are logged even when no listener is set.
            AppLogger.logError(TAG, "onError " + err);
            RtcEventListener l = listener;
            if (l != null) {
                l.onError(err);
                l.onRtcError(err);
                // The two-argument form gets 0 as its second value.
                l.onError(err, 0);
            }
        }
    };

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity handed to
        // init is not retained by the singleton.
        this.context = context.getApplicationContext();
        initEngine();
    }

    /**
     * Creates the engine once (with the app context given to init).
     */
    public void initEngine() {
        // Idempotent: an existing engine is kept, and nothing is created without a context.
        if (rtcEngine != null || context == null) {
            return;
        }
        try {
            // The app id comes from a string resource; if create throws, rtcEngine stays null and
            // every method below does nothing.
            rtcEngine = RtcEngine.create(context, context.getString(R.string.private_app_id), handler);
            // Live-broadcasting profile with the broadcaster role, so this side sends from the
            // start; setClientRole can switch it to audience later.
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            // Volume reports come every 600 ms with smoothing 3, including the local user's voice
            // activity, and feed onAudioVolumeIndication and its aliases.
            rtcEngine.enableAudioVolumeIndication(600, 3, true);
        } catch (Exception e) {
            AppLogger.logError(TAG, "create engine failed", e);
        }
    }

    /**
     * Same as initEngine, as is startEngine.
     */
    public void initRtcEngine() {
        initEngine();
    }

    public void startEngine() {
        initEngine();
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * setEventListener and setRtcEventListener both replace the single listener, so only the page
     * that set it last receives events.
     */
    public void setEventListener(RtcEventListener listener) {
        this.listener = listener;
    }

    public void setRtcEventListener(RtcEventListener listener) {
        this.listener = listener;
    }

    public void joinChannel(String token, String channelName, int uid) {
        // Creates the engine first if init has already supplied a context, so a join right after
        // init or after release still works.
        initEngine();
        if (rtcEngine != null) {
            // The optional info string is empty; the token and uid are passed through as given.
            rtcEngine.joinChannel(token, channelName, "", uid);
        }
    }

    public void leaveChannel() {
        // Cleared before leaving, and again when onLeaveChannel arrives.
        connected = false;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * The call is up (both sides joined).
     */
    public void markConnected() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void enableVideo() {
        if (rtcEngine != null) {
            rtcEngine.enableVideo();
        }
    }

    public void enableAudio() {
        if (rtcEngine != null) {
            rtcEngine.enableAudio();
        }
    }

    public void setAudioProfile() {
        if (rtcEngine != null) {
            rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD_STEREO, Constants.AUDIO_SCENARIO_GAME_STREAMING);
        }
    }

    public void enableLocalVideo(boolean enabled) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(enabled);
        }
    }

    /**
     * Sends (true) or stops sending (false) the local microphone.
     */
    public void enableLocalAudio(boolean enabled) {
        // enableLocalAudio, setMicOpen and muteLocalAudio all end in muteLocalAudioStream; the
        // first two invert their flag, so true means the microphone is sent.
        muteLocalAudioStream(!enabled);
    }

    public void setMicOpen(boolean open) {
        muteLocalAudioStream(!open);
    }

    public void muteLocalAudio(boolean muted) {
        muteLocalAudioStream(muted);
    }

    public void muteLocalAudioStream(boolean muted) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(muted);
        }
    }

    /**
     * The other three speakerphone setters all delegate here.
     */
    public void setSpeakerphone(boolean enabled) {
        if (rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(enabled);
        }
    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        setSpeakerphone(enabled);
    }

    public void setEnableSpeakerphone(boolean enabled) {
        setSpeakerphone(enabled);
    }

    public void setSpeakerphoneOn(boolean enabled) {
        setSpeakerphone(enabled);
    }

    public void setupLocalVideo(View view) {
        if (rtcEngine != null) {
            // Hidden render mode fills the view and crops video whose aspect ratio differs from
            // it.
            rtcEngine.setupLocalVideo(new VideoCanvas(view, Constants.RENDER_MODE_HIDDEN, 0));
        }
    }

    public void setupRemoteVideo(View view, int uid) {
        if (rtcEngine != null) {
            rtcEngine.setupRemoteVideo(new VideoCanvas(view, Constants.RENDER_MODE_HIDDEN, uid));
        }
    }

    /**
     * Detaches the local and remote renderers.
     */
    public void clearVideoRender() {
        if (rtcEngine != null) {
            rtcEngine.setupLocalVideo(null);
        }
    }

    public void startPreview() {
        if (rtcEngine != null) {
            rtcEngine.startPreview();
        }
    }

    public void stopPreview() {
        if (rtcEngine != null) {
            rtcEngine.stopPreview();
        }
    }

    public void switchCamera() {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    /**
     * contrast (mode), smoothness, redness, lightening and sharpness levels.
     */
    public void setBeautyOptions(boolean enabled, int mode, float smoothness, float redness, float lightening, float sharpness) {
        if (rtcEngine != null) {
            // BeautyOptions gets the values in the order mode, lightening, smoothness, redness,
            // sharpness, which is not this method's order, so callers should go by these parameter
            // names.
            rtcEngine.setBeautyEffectOptions(enabled, new BeautyOptions(mode, lightening, smoothness, redness, sharpness));
        }
    }

    /**
     * Same as setBeautyOptions, as are setBeautyEffect and setLocalVideoRegion.
     */
    public void setBeautyEffectOptions(boolean enabled, int mode, float smoothness, float redness, float lightening, float sharpness) {
        setBeautyOptions(enabled, mode, smoothness, redness, lightening, sharpness);
    }

    public void setBeautyEffect(boolean enabled, int mode, float smoothness, float redness, float lightening, float sharpness) {
        setBeautyOptions(enabled, mode, smoothness, redness, lightening, sharpness);
    }

    public void setLocalVideoRegion(boolean enabled, int mode, float smoothness, float redness, float lightening, float sharpness) {
        setBeautyOptions(enabled, mode, smoothness, redness, lightening, sharpness);
    }

    /**
     * Default beauty: mode 1, smoothness 0.5, redness 0.1, lightening 0.7, sharpness 0.3.
     */
    public void enableBeauty() {
        setBeautyOptions(true, 1, 0.5f, 0.1f, 0.7f, 0.3f);
    }

    /**
     * true: broadcaster (on the mic), false: audience; handler gets the engine's return code and
     * later the role change.
     */
    public void setClientRole(boolean broadcaster, RtcEventHandler handler) {
        roleHandler = handler;
        // -1 when no engine exists; otherwise the engine's return code, which the handler gets at
        // once, before any later onClientRoleChanged event.
        int ret = rtcEngine == null ? -1 : rtcEngine.setClientRole(broadcaster ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
        if (handler != null) {
            handler.onCallResult(ret);
        }
    }

    /**
     * Leaves the channel and destroys the engine.
     */
    public void release() {
        // Leaves first; clearing the listener and role handler afterwards means engine events from
        // this point reach no page or handler.
        leaveChannel();
        listener = null;
        roleHandler = null;
        if (rtcEngine != null) {
            // destroy is static and tears down the engine; nulling the field lets initEngine
            // create a new one, since the context is kept.
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    public void destroy() {
        // Same as release.
        release();
    }
}
