// Stand-in for AlphaPlayer (ByteDance, not served): its player over android.media.MediaPlayer.
package com.ss.ugc.android.alpha_player.player;

import android.media.MediaPlayer;
import android.view.Surface;

public class DefaultSystemPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(String path) throws Exception {
        player.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> listener.onPrepared(mp.getVideoWidth(), mp.getVideoHeight()));
    }

    @Override
    public void setOnCompletionListener(Runnable listener) {
        player.setOnCompletionListener(mp -> listener.run());
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra, "MediaPlayer error");
            return true;
        });
    }
}
