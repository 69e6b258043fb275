// Stand-in for Agora RTC SDK 3.x io.agora.rtc.RtcEngine: the real engine is native (cannot load on the JVM) and needs
// Agora's servers. One engine at a time, as in the SDK. It keeps what the app sets (channel, role, mute flags,
// volumes, audio mixing) and reports events to its handlers on the main looper: joinChannel -> onJoinChannelSuccess,
// leaveChannel -> onLeaveChannel, setClientRole while in a channel -> onClientRoleChanged,
// enableAudioVolumeIndication -> periodic onAudioVolumeIndication while joined, audio mixing ->
// onAudioMixingStateChanged. No media flows: no remote user ever joins and the local volume is 0 (nothing is captured).
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private String channel;
    private int localUid;
    private long joinedAt;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int audioProfile;
    private int audioScenario;
    private int videoProfile;
    private String logFile;
    private final Set<String> parameters = new HashSet<>();

    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean speakerphone;
    private boolean previewing;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;

    private int volumeInterval;
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (channel == null || volumeInterval <= 0) {
                return;
            }
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.uid = 0;
            local.channelId = channel;
            IRtcEngineEventHandler.AudioVolumeInfo[] speakers = {local};
            for (IRtcEngineEventHandler h : handlers) {
                h.onAudioVolumeIndication(speakers, 0);
            }
            main.postDelayed(this, volumeInterval);
        }
    };

    private String mixingPath;
    private int mixingState;
    private int mixingCycle;
    private int mixingDurationMs;
    private int mixingPosMs;
    private long mixingStartedAt;
    private int mixingVolume = 100;
    private final Runnable mixingEnd = new Runnable() {
        @Override
        public void run() {
            clearMixing();
            emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED, 0));
        }
    };

    private final Map<Integer, String> preloadedEffects = new HashMap<>();
    private final Set<Integer> playingEffects = new HashSet<>();
    /**
     * Effects are only recorded by id: no file is checked or played, pitch, pan, gain and loop
     * count are ignored, and every call returns 0. The SDK actually plays the sound.
     */
    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager() {
        @Override
        public int preloadEffect(int soundId, String filePath) {
            preloadedEffects.put(soundId, filePath);
            return 0;
        }

        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
            playingEffects.add(soundId);
            return 0;
        }

        @Override
        public int stopEffect(int soundId) {
            playingEffects.remove(soundId);
            return 0;
        }
    };

    private RtcEngine(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(context, appId);
        }
        if (handler != null && !instance.handlers.contains(handler)) {
            instance.handlers.add(handler);
        }
        return instance;
    }

    /** Releases the engine; events not yet delivered are dropped, as with the SDK. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance.handlers.clear();
            instance.channel = null;
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Handlers run on the main looper here. The SDK calls them from its own thread, so handler
     * code that touches views only works under the SDK if it posts to the UI thread itself.
     */
    private void emit(Consumer<IRtcEngineEventHandler> event) {
        main.post(() -> {
            for (IRtcEngineEventHandler h : handlers) {
                event.accept(h);
            }
        });
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    /**
     * The parameter string is only stored, never parsed or applied, unlike the SDK.
     */
    public int setParameters(String parameters) {
        this.parameters.add(parameters);
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        final int oldRole = clientRole;
        clientRole = role;
        if (channel != null && oldRole != role) {
            emit(h -> h.onClientRoleChanged(oldRole, role));
        }
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.uptimeMillis();
        final int uid = localUid;
        emit(h -> h.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.uptimeMillis() - joinedAt)));
        startVolumeTicks();
        return 0;
    }

    /** Valid for an audience member already in a channel, as in the SDK. */
    public int switchChannel(String token, String channelName) {
        if (channel == null || clientRole != Constants.CLIENT_ROLE_AUDIENCE || channelName == null || channelName.isEmpty()) {
            return ERR_REFUSED;
        }
        final IRtcEngineEventHandler.RtcStats stats = leaveStats();
        channel = channelName;
        joinedAt = SystemClock.uptimeMillis();
        final int uid = localUid;
        emit(h -> h.onLeaveChannel(stats));
        emit(h -> h.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = leaveStats();
        channel = null;
        main.removeCallbacks(volumeTick);
        main.removeCallbacks(mixingEnd);
        clearMixing();
        emit(h -> h.onLeaveChannel(stats));
        return 0;
    }

    /**
     * Byte counters stay 0 and users is always 1 because no media or remote user exists here. The
     * SDK fills these fields from the real session.
     */
    private IRtcEngineEventHandler.RtcStats leaveStats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.uptimeMillis() - joinedAt) / 1000);
        stats.users = 1;
        return stats;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    /**
     * Smooth and reportVad are ignored, so every report has volume 0 and vad 0. With reportVad
     * true, the SDK reports voice activity for the local user.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval;
        main.removeCallbacks(volumeTick);
        startVolumeTicks();
        return 0;
    }

    private void startVolumeTicks() {
        if (channel != null && volumeInterval > 0) {
            main.removeCallbacks(volumeTick);
            main.postDelayed(volumeTick, volumeInterval);
        }
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        videoProfile = profile;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        remoteCanvases.put(remote.uid, remote);
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    /**
     * A no-op here; the SDK switches between front and rear cameras.
     */
    public int switchCamera() {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return 0;
    }

    /**
     * A no-op that fires no onRtmpStreamingStateChanged; the SDK stops the push to that URL.
     */
    public int removePublishStreamUrl(String url) {
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /**
     * Starts mixing a local file (or URL). A missing local file reports state 714 (failed, 701); otherwise 710
     * (playing) and, when the file's duration is known and cycle > 0, 713 (stopped) once all cycles have played.
     * Starting over a running mix reports 713 for the old one first.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        if (filePath == null || filePath.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (mixingPath != null) {
            stopAudioMixing();
        }
        boolean remote = filePath.startsWith("http://") || filePath.startsWith("https://");
        if (!remote && !new File(filePath).isFile()) {
            emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_ERROR, Constants.MEDIA_ENGINE_AUDIO_ERROR_MIXING_OPEN));
            return 0;
        }
        mixingPath = filePath;
        mixingCycle = cycle;
        mixingDurationMs = readDurationMs(filePath);
        mixingPosMs = Math.max(0, startPos);
        mixingStartedAt = SystemClock.uptimeMillis();
        mixingState = Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY;
        scheduleMixingEnd();
        emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, 0));
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) {
            return 0;
        }
        main.removeCallbacks(mixingEnd);
        clearMixing();
        emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED, 0));
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState != Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY) {
            return 0;
        }
        mixingPosMs = getAudioMixingCurrentPosition();
        mixingState = Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED;
        main.removeCallbacks(mixingEnd);
        emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED, 0));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState != Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED) {
            return 0;
        }
        mixingStartedAt = SystemClock.uptimeMillis();
        mixingState = Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY;
        scheduleMixingEnd();
        emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, 0));
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return 0;
    }

    /** Milliseconds; 0 when nothing is mixing or the duration cannot be read. */
    public int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDurationMs;
    }

    /** Milliseconds into the current file. */
    public int getAudioMixingCurrentPosition() {
        if (mixingState == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED) {
            return mixingPosMs;
        }
        if (mixingState != Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY) {
            return 0;
        }
        // The position comes from the clock, not from decoding. For example, startPos 1000 ms with
        // 2500 ms elapsed on a 3000 ms file gives 3500 % 3000 = 500.
        long pos = mixingPosMs + SystemClock.uptimeMillis() - mixingStartedAt;
        return (int) (mixingDurationMs > 0 ? pos % mixingDurationMs : pos);
    }

    /**
     * If the duration cannot be read (for example, a URL that MediaMetadataRetriever cannot open),
     * no stopped event is ever scheduled. The SDK reports 713 when playback really ends.
     */
    private void scheduleMixingEnd() {
        main.removeCallbacks(mixingEnd);
        if (mixingDurationMs > 0 && mixingCycle > 0) {
            long played = (long) mixingDurationMs * mixingCycle;
            main.postDelayed(mixingEnd, Math.max(0, played - mixingPosMs));
        }
    }

    private void clearMixing() {
        mixingPath = null;
        mixingState = 0;
        mixingPosMs = 0;
        mixingDurationMs = 0;
    }

    private static int readDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
