/*
 * Scales its children's drawing down linearly with the horizontal offset of its own center from
 * the middle of a row whose width is set from outside. Until that width is set, it draws normally.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A gift wall label cell that draws smaller the farther its center is from the center of the row
 * (parentWidth), so the centered label stands out.
 */
public class HMatrixTranslateLayout extends LinearLayout {
    private int parentWidth;

    public HMatrixTranslateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (parentWidth > 0) {
            float half = parentWidth / 2f;
            // getLeft is relative to the parent, and the ratio is capped at 1. Example:
            // parentWidth 1000, left 600 and width 200 give a center of 700, a distance of 200/500
            // = 0.4 and a scale of 0.88. A cell 500 or more away from the middle draws at 0.7.
            float distance = Math.min(1f, Math.abs(getLeft() + getWidth() / 2f - half) / half);
            float scale = 1f - 0.3f * distance;
            canvas.save();
            // Scales around the cell's own center, and the save/restore pair keeps the scale from
            // leaking into later drawing on the same canvas.
            canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
