// Stand-in for Agora RTC SDK 3.x io.agora.rtc.IAudioEffectManager: sound effects the app preloads, plays and stops.
package io.agora.rtc;

public interface IAudioEffectManager {
    int preloadEffect(int soundId, String filePath);

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos);

    int stopEffect(int soundId);
}
