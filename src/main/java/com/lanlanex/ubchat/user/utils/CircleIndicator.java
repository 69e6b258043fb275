/*
 * Draws a row of dots for a banner, one per page, with the current page's dot in the selected
 * colour and size; config and mPaint come from BaseIndicator. onMeasure refreshes the radii from
 * config before onDraw uses them. With one page or fewer, onMeasure keeps the base size and onDraw
 * draws nothing.
 */
package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class CircleIndicator extends BaseIndicator {
    private int normalRadius = config.getNormalWidth() / 2;
    private int selectedRadius = config.getSelectedWidth() / 2;
    private int minRadius;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        normalRadius = config.getNormalWidth() / 2;
        selectedRadius = config.getSelectedWidth() / 2;
        // minRadius is the larger radius and serves as every dot's vertical centre, so dots of
        // both sizes are centred in a height equal to the larger width.
        minRadius = Math.max(selectedRadius, normalRadius);
        float unSelectedSize = config.getNormalWidth();
        float selectedSize = config.getSelectedWidth();
        float indicatorSpace = config.getIndicatorSpace();
        // Example: normal width 10, selected 16, space 8 and three pages give 16 + (10 + 8) * 2 =
        // 52 wide and 16 high.
        int width = (int) (selectedSize + (unSelectedSize + indicatorSpace) * (count - 1));
        int height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            int diameter = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            float radius = config.getCurrentPosition() == i ? selectedRadius : normalRadius;
            canvas.drawCircle(left + radius, minRadius, radius, mPaint);
            // With page 1 selected, that example draws centres at x 5, 26 and 47, and the last dot
            // ends at 52, the measured width.
            left += diameter + config.getIndicatorSpace();
        }
    }
}
