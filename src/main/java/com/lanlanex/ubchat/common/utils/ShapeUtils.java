/*
 * Replaces a view's background with a new GradientDrawable that is filled with one colour, rounded
 * by a pixel radius and optionally outlined by a stroke. Every public method ends in the private
 * five-argument setStrokedBackground, and the round variants pass a stroke width of 0.
 */
package com.lanlanex.ubchat.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Sets a view's background to a rounded rectangle drawn in code (colours as ints, radius in px).
 */
public class ShapeUtils {

    public static void setRoundBackground(View view, int color, float radius) {
        setStrokedBackground(view, color, radius, 0, 0);
    }

    public static void setRoundedBackground(View view, int color, float radius) {
        setRoundBackground(view, color, radius);
    }

    public static void setBackground(View view, int color, float radius) {
        setRoundBackground(view, color, radius);
    }

    public static void setSolidBackground(View view, int color, float radius) {
        setRoundBackground(view, color, radius);
    }

    public static void applyRoundedBackground(View view, int color, float radius) {
        setRoundBackground(view, color, radius);
    }

    /**
     * Rounded fill with a 1 px stroke of strokeColor.
     */
    public static void setStrokedBackground(View view, int color, float radius, int strokeColor) {
        setStrokedBackground(view, color, radius, 1, strokeColor);
    }

    private static void setStrokedBackground(View view, int color, float radius, int strokeWidth, int strokeColor) {
        // Null views are skipped.
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A radius of at least half the view's shorter side gives fully round ends.
        drawable.setCornerRadius(radius);
        // A width of 0 skips setStroke, so no outline is drawn.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // Any earlier background, such as a pressed-state selector, is replaced.
        view.setBackground(drawable);
    }
}
