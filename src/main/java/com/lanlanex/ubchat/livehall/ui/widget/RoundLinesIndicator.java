/*
 * Draws the indicator as one rounded bar in the normal colour across the canvas width, with a
 * rounded white segment of the selected width over the current page's slot; nothing is drawn for
 * one page or fewer.
 */
package com.lanlanex.ubchat.livehall.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.lanlanex.ubchat.livehall.R;

public class RoundLinesIndicator extends BaseIndicator {

    public RoundLinesIndicator(Context context) {
        this(context, null);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = config.getIndicatorSize();
        if (count <= 1) return;
        // Each page gets a slot as wide as the selected width, so 4 pages at width 20 measure 80
        // wide; the height comes straight from config.
        int minWidth = config.getSelectedWidth() * count;
        setMeasuredDimension(minWidth, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config.getIndicatorSize() <= 1) return;
        mPaint.setColor(config.getNormalColor());
        RectF rectF = new RectF(0, 0, canvas.getWidth(), config.getHeight());
        canvas.drawRoundRect(rectF, config.getRadius(), config.getRadius(), mPaint);
        // The segment colour comes from the white colour resource, not from the selected colour in
        // config.
        mPaint.setColor(getResources().getColor(R.color.white));//渲染颜色
        // Slot offset: position 2 at width 20 places the segment from 40 to 60.
        int left = config.getCurrentPosition() * config.getSelectedWidth();
        RectF rectF1 = new RectF(left, 0, left + config.getSelectedWidth(), config.getHeight());
        canvas.drawRoundRect(rectF1, config.getRadius(), config.getRadius(), mPaint);
    }
}
