/*
 * Draws a banner indicator as a row of dots, with the dot at the current page in the selected
 * colour and width. onMeasure sizes the view to fit the row and caches the radii that onDraw uses,
 * so measuring has to come before drawing.
 */
package com.lanlanex.ubchat.livehall.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class CircleIndicator extends BaseIndicator {
    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private int maxRadius;
    /**
     * These initializers run after the superclass constructor returns, so they read config as it
     * is at that point; onMeasure recomputes both radii anyway.
     */
    private int normalRadius = config.getNormalWidth() / 2;
    private int selectedRadius = config.getSelectedWidth() / 2;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = config.getIndicatorSize();
        // With zero or one page the size from super.onMeasure is kept as is.
        if (count <= 1) return;
        normalRadius = config.getNormalWidth() / 2;
        selectedRadius = config.getSelectedWidth() / 2;
        maxRadius = Math.max(selectedRadius, normalRadius);
        int minHeight = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        // Example: 3 pages, normal width 10, selected width 20 and space 5 give 5*2 + 20 + 10*2 =
        // 50 wide and 20 high.
        int minWidth = config.getIndicatorSpace() * (count - 1) + config.getSelectedWidth() + config.getNormalWidth() * (count - 1);
        setMeasuredDimension(minWidth, minHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = config.getIndicatorSize();
        if (count <= 1) return;
        float left = 0;

        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            float radius = config.getCurrentPosition() == i ? selectedRadius : normalRadius;
            // Every dot is centred vertically at maxRadius. With the numbers above and position 1,
            // the centres fall at x 5, 25 and 45, and the last dot ends at 50.
            canvas.drawCircle(left + radius, maxRadius, radius, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
