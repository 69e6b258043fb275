/*
 * Lazily creates one TextPaint with anti-aliasing, bitmap filtering and a 3.5 stroke width, and
 * hands that same mutable object to every caller.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model.paint;

import android.graphics.Paint;
import android.text.TextPaint;

public class DanmuPaint
{
    private static TextPaint paint;
    public static TextPaint getPaint()
    {
        if (paint == null)
        {
            paint = new TextPaint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setStrokeWidth(3.5f);
        }
        return paint;
    }

}
