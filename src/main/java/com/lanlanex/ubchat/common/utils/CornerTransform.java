/*
 * Gives the Glide rounded-corners transformation a shorter constructor that always rounds every
 * corner.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Rounds all four corners (radius and margin in px).
 */
public class CornerTransform extends MyGlideRoundedCornersTransformation {

    public CornerTransform(int radius, int margin) {
        super(radius, margin, CornerType.ALL);
    }
}
