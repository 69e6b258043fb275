// Stand-in for the app's ijkplayer widget module (native ijkplayer not served): the shared music
// player, over AndroidMediaPlayer.
package com.ijkplayer.widget.media;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioPlayerManager extends c {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    public void playMusic(String url) {
        a(url);
    }

    public void setDataSource(String url) {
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

    public void reset() {
        g();
    }
}
