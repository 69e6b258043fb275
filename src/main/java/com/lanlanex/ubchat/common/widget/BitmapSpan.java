/*
 * An inline icon span that adds nothing to BitmapImageSpan. The bitmap constructor centres the
 * icon, and the resource constructor passes on the caller's vertical alignment.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Icon shown inline in text, centred on the line like BitmapImageSpan.
 */
public class BitmapSpan extends BitmapImageSpan {

    public BitmapSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public BitmapSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
