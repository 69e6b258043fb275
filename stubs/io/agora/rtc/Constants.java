// Stand-in for Agora RTC SDK 3.x io.agora.rtc.Constants (the native engine cannot load on the JVM): the constants the app names.
package io.agora.rtc;

/**
 * Defines only a few of the SDK's constants; code naming any other fails to compile against this
 * stub.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int AUDIO_PROFILE_MUSIC_STANDARD_STEREO = 3;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_DROPPED = 1;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY = 710;
    public static final int MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED = 711;
    public static final int MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED = 713;
    public static final int MEDIA_ENGINE_AUDIO_EVENT_MIXING_ERROR = 714;
    public static final int MEDIA_ENGINE_AUDIO_ERROR_MIXING_OPEN = 701;
}
