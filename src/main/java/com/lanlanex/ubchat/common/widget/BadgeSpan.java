/*
 * Wraps a bitmap in a BitmapImageSpan built with the two-argument constructor, so the badge is
 * drawn centred on its line.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Badge picture shown inline in a name line, centred on the line like BitmapImageSpan.
 */
public class BadgeSpan extends BitmapImageSpan {

    public BadgeSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

}
