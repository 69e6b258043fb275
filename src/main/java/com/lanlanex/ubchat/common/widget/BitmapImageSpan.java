/*
 * Extends ImageSpan so that, for the centre alignment, the line is made tall enough for the image
 * and the image is drawn in the middle of the line box. Other alignments fall back to ImageSpan
 * behaviour. getSize widens the font metrics first, and draw then centres the image within the top
 * and bottom it receives.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Image span for badges and icons inside text; with the default alignment the image is centred
 * on the text line.
 */
public class BitmapImageSpan extends ImageSpan {

    /**
     * Used by every constructor without an alignment argument, and checked in both getSize and
     * draw.
     */
    private static final int ALIGN_CENTER = 2;

    public BitmapImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ALIGN_CENTER);
    }

    public BitmapImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public BitmapImageSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_CENTER);
    }

    public BitmapImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public BitmapImageSpan(Context context, Drawable drawable) {
        super(drawable, ALIGN_CENTER);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        // Example: ascent -30 and descent 10 give fontHeight 40 and centerY -10. A 60 px image
        // widens the line to ascent -40 and descent 20, while a 20 px image leaves -30 and 10
        // unchanged.
        if (fm != null && getVerticalAlignment() == ALIGN_CENTER) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width reserved in the text is the right edge of the drawable bounds.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (getVerticalAlignment() != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        // save and restore keep the translation from affecting later drawing on the shared canvas.
        canvas.save();
        // Centres the image in the line box. For example, top 0, bottom 60 and an image 40 high
        // give an offset of 10.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
