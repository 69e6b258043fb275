/*
 * blur works on a mutable ARGB_8888 copy. It reads the pixels into an array, runs boxPass
 * horizontally into a second array and vertically back into the first, then writes them back,
 * which gives a two-pass box blur.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap loading and a plain box blur for backgrounds.
 */
public class BitmapUtils {

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Box blur with the given radius (px); recycle true recycles the source bitmap.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean recycle) {
        // A null bitmap or a radius below 1 is returned as it is, and recycle is then ignored.
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // The copy is made before recycling, so the result never depends on the recycled source.
        if (recycle) {
            source.recycle();
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxPass(pix, out, w, h, radius, true);
        boxPass(out, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually summed: with
                // radius 2, pixel 0 averages 3 pixels and an interior pixel averages 5. Each
                // output reads 2r+1 pixels, so the time grows with the radius.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // >>> keeps alpha unsigned; >> would make it negative for opaque pixels.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
