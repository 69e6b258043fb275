// Stand-in for AlphaPlayer (ByteDance, not served): start, end and size callbacks of one playback.
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface IPlayerAction {
    /** onVideoStart */
    void a();

    /** endAction */
    void b();

    /** onVideoSizeChanged */
    default void a(int videoWidth, int videoHeight, ScaleType scaleType) {
        onVideoSizeChanged(videoWidth, videoHeight, scaleType);
    }

    default void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType) {
    }
}
