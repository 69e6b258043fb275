/*
 * Adds nothing to AlphaExoPlayer; it only forwards the context to the parent constructor.
 */
package com.lanlanex.ubchat.common.alphaexoplayer;

import android.content.Context;

/**
 * The alpha-video player (AlphaExoPlayer) under the name the room effect view uses.
 */
public class ExoPlayerImpl extends AlphaExoPlayer {

    public ExoPlayerImpl(Context context) {
        super(context);
    }
}
