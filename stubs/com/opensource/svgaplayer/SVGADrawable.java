// Stand-in for SVGAPlayer (not served): draws a parsed movie's picture (its first image, or the dynamic
// image given for that key) scaled into the bounds, and the dynamic texts; nothing once cleared.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Map;

/**
 * Draws one still picture stretched to the bounds, with any dynamic texts stacked from the centre
 * down, and ignores currentFrame in this stub; the SVGAPlayer drawable instead renders every
 * sprite of the movie's current frame.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    boolean cleared = true;
    int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        Rect bounds = getBounds();
        Bitmap picture = null;
        if (!videoItem.images.isEmpty()) {
            picture = dynamicItem.dynamicImages.get(videoItem.images.firstKey());
        }
        if (picture == null) {
            picture = videoItem.preview();
        }
        if (picture == null && !dynamicItem.dynamicImages.isEmpty()) {
            picture = dynamicItem.dynamicImages.values().iterator().next();
        }
        if (picture != null) {
            canvas.drawBitmap(picture, null, bounds, paint);
        }
        float y = bounds.exactCenterY();
        for (Map.Entry<String, CharSequence> text : dynamicItem.dynamicTexts.entrySet()) {
            TextPaint textPaint = dynamicItem.dynamicTextPaints.get(text.getKey());
            Paint p = textPaint != null ? textPaint : paint;
            String s = String.valueOf(text.getValue());
            canvas.drawText(s, bounds.exactCenterX() - p.measureText(s) / 2, y, p);
            y += p.getTextSize();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
