/*
 * Models one falling red pack sprite. The constructor scales the source bitmap to a random size,
 * places it at a random position above the top of the screen, and gives it a random fall speed.
 * isTouched hit-tests a point with a margin, and recycleBitmap frees the scaled bitmap.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack.rain;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

public class RedPacketItem {

    public float x;
    public float y;
    public float speed;
    public Bitmap bitmap;
    public int width;
    public int height;

    public RedPacketItem(Context context, Bitmap rawBitmap, float _max, float _min) {
        double scale = Math.random();
        // Math.random() is always below 1. A value outside [_min, _max] is replaced by _max, e.g.
        // 0.3 with a range of 0.5 to 0.8 becomes 0.8.
        if (scale < _min || scale > _max) {
            scale = _max;
        }
        width = (int) (rawBitmap.getWidth() * scale);
        // The height is derived from the width so the original aspect ratio is kept.
        height = width * rawBitmap.getHeight() / rawBitmap.getWidth();

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmapTemp = Bitmap.createScaledBitmap(rawBitmap, width, height, true);
        // The source bitmap is recycled here, so each item needs its own bitmap and callers must
        // not reuse it.
        rawBitmap.recycle();
        this.bitmap = bitmapTemp;

        Random random = new Random();
        // x is clamped at 0. y ranges from -(screenHeight-1) to 0, so items start above the screen
        // and enter at staggered times. Speed ranges from 400 to 799.
        x = (float) (Math.max(random.nextInt(screenWidth) - width, 0));
        y = -random.nextInt(screenHeight);
        speed = random.nextInt(400) + 400;
    }

    public boolean isTouched(float pointX, float pointY) {
        // A 50-pixel margin on every side enlarges the hit box, making the small sprites easier to
        // tap.
        if (x - 50 < pointX && x + 50 + width > pointX) {
            if (y - 50 < pointY && y + 50 + height > pointY) {
                return true;
            }
        }
        return false;
    }

    public void recycleBitmap() {

        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
