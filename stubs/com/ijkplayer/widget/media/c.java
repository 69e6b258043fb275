// Stand-in for the app's ijkplayer widget module (native ijkplayer not served): a shared audio player
// (obfuscated name c) over AndroidMediaPlayer. The player exists from the start; stop resets it.
package com.ijkplayer.widget.media;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class c {
    private static final c INSTANCE = new c();
    protected final IMediaPlayer player = new AndroidMediaPlayer();

    /** getInstance */
    public static c a() {
        return INSTANCE;
    }

    /** getPlayer */
    public IMediaPlayer b() {
        return player;
    }

    /** play(url): loads the source and prepares it; the caller's prepared listener starts it. */
    public void a(String url) {
        player.reset();
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** start / resume */
    public void c() {
        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** pause */
    public void d() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /** isPlaying */
    public boolean f() {
        return player.isPlaying();
    }

    /** stop: stops and resets, keeping the player */
    public void g() {
        if (player.isPlaying()) {
            player.stop();
        }
        player.reset();
    }
}
