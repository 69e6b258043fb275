/*
 * Holds the colour, stroke and corner settings of one view and builds a new GradientDrawable from
 * all of them on every change, so the background always reflects the full current state. The
 * colours start at 0, which draws a transparent fill and stroke.
 */
package com.lanlanex.ubchat.common.round;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Background of the round views: a solid colour with rounded corners and an optional stroke.
 * Every setter redraws the background at once.
 */
public class RoundDelegate {

    private final View view;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    private boolean radiusHalfHeight;

    public RoundDelegate(View view) {
        this.view = view;
        // The default stroke is 1dp rounded to whole pixels: density 2.75 gives (int) 3.25 = 3.
        this.strokeWidth = (int) (view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setIsRadiusHalfHeight(boolean radiusHalfHeight) {
        this.radiusHalfHeight = radiusHalfHeight;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setBgSelector() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // Half the height gives a pill shape, but the height is 0 before layout, so the owning
        // views call this again from onSizeChanged.
        drawable.setCornerRadius(radiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
