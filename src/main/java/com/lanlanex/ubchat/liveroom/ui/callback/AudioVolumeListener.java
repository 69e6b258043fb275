/*
 * Callback that receives the per-speaker volume array defined by the Agora RTC engine's event
 * handler type.
 */
package com.lanlanex.ubchat.liveroom.ui.callback;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AudioVolumeListener {
    /**
     * 音量大小回调
     */
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);
}
