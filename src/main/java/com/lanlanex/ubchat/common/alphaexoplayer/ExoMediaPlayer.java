/*
 * Adds nothing to AlphaExoPlayer; it only forwards the context to the parent constructor.
 */
package com.lanlanex.ubchat.common.alphaexoplayer;

import android.content.Context;

/**
 * The alpha-video player (AlphaExoPlayer) under the name the noble car view uses.
 */
public class ExoMediaPlayer extends AlphaExoPlayer {

    public ExoMediaPlayer(Context context) {
        super(context);
    }
}
