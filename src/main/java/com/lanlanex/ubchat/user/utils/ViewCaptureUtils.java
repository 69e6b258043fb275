/*
 * Turns a view into a bitmap by drawing it onto a canvas, and shrinks a bitmap whose longer side
 * exceeds 150 pixels for use as a share thumbnail.
 */
package com.lanlanex.ubchat.user.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Pictures for sharing: a view drawn into a bitmap, and a bitmap cut down to share-thumbnail size.
 */
public class ViewCaptureUtils {
    /** Share SDKs refuse thumbnails much larger than this on a side. */
    private static final int THUMB_SIZE = 150;

    public static Bitmap captureView(View view) {
        // A view not yet laid out has size 0, and createBitmap rejects a 0 side. The 1-pixel floor
        // avoids that but yields an empty 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap convertBitmap(Bitmap bitmap) {
        // Null and small-enough bitmaps come back as the same object, unscaled.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= THUMB_SIZE) {
            return bitmap;
        }
        // Both sides use one factor so the longer side becomes 150; for example, 600x300 gives
        // 0.25 and a 150x75 result.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
