// Stand-in for the app's ijkplayer widget module (native ijkplayer not served): the shared voice
// player, over AndroidMediaPlayer.
package com.ijkplayer.widget.media;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerManager extends c {
    private static final IjkPlayerManager INSTANCE = new IjkPlayerManager();

    public static IjkPlayerManager getInstance() {
        return INSTANCE;
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    /** Loads and prepares the source; the caller's prepared listener starts it. */
    public void setDataSource(String url) {
        a(url);
    }

    public void play(String url) {
        a(url);
    }

    public void start() {
        c();
    }

    public void resume() {
        c();
    }

    public void pause() {
        d();
    }

    public boolean isPlaying() {
        return f();
    }

    public void stop() {
        g();
    }

    /** True while this player is busy playing another voice. */
    public boolean isOccupied() {
        return player.isPlaying();
    }
}
