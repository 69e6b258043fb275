/*
 * An AppCompatImageView that clips its drawing to a rectangle with 22 dp rounded corners. onLayout
 * records the view size, and onDraw builds the outline from those values before the image draws
 * into the clipped canvas.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlanex.ubchat.common.utils.DisplayUtils;

/**
 * 自定义圆角图标
 */

public class RoundImageView extends AppCompatImageView {

    private int cornerRadius;
    float viewWidth;
    float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs at every level of the constructor chain, so it may run more than once; it only resets
     * the radius and layer type. Below API 18 the view draws in software, because canvas.clipPath
     * is not hardware-accelerated there.
     */
    private void init(Context context, AttributeSet attrs) {
        cornerRadius = DisplayUtils.Companion.dpToPx(getContext(), 22.0F);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each corner is a quadratic curve whose control point is the rectangle's corner. A view
        // smaller than the radius skips clipping and draws square; for example, a 20 px-high view
        // at density 3, where the radius is 66 px.
        if (viewWidth >= cornerRadius && viewHeight > cornerRadius) {
            Path path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
