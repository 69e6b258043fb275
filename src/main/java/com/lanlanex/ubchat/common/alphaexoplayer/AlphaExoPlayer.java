/*
 * Thin subclass of the alpha_player library's DefaultSystemPlayer. The parent is built with no
 * arguments, so the context parameter is not passed on.
 */
package com.lanlanex.ubchat.common.alphaexoplayer;

import android.content.Context;

import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer;

/**
 * Player handed to the alpha-video controller for gift and car effects; ExoPlayer is not part of
 * the build, so playback runs on the system MediaPlayer player.
 */
public class AlphaExoPlayer extends DefaultSystemPlayer {

    public AlphaExoPlayer(Context context) {
        super();
    }
}
