/*
 * Callback for changes in audio mixing state, fed by the RTC manager's engine handler.
 */
package com.lanlanex.ubchat.common.agora;

public interface AudioMixingListener {
    /**
     * 混音状态改变
     */
    void onAudioMixingStateChanged(int state, int errorCode);

}
