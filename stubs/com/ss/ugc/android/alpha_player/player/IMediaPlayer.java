// Stand-in for AlphaPlayer (ByteDance, not served): the player the controller drives; the app's
// Exo adapters implement it (DefaultSystemPlayer is the MediaPlayer one).
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

public interface IMediaPlayer {
    void setSurface(Surface surface);

    void setDataSource(String path) throws Exception;

    void prepareAsync();

    void start();

    void stop();

    void reset();

    void release();

    /** Called with the video size when prepared. */
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(Runnable listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(int videoWidth, int videoHeight);
    }

    interface OnErrorListener {
        void onError(int what, int extra, String desc);
    }
}
