/*
 * Draws two concentric filled circles that grow outward and fade on each frame, then restart every
 * five frames. onSizeChanged derives baseRadius from the smaller side and builds the circles.
 * onDraw paints them, steps their alpha and radius, resets them on the fifth tick, and reschedules
 * itself every 600 ms while running. start clears the stopped flag and triggers the first draw;
 * stop only ends further scheduling.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音输入时的波动环
 */
public class FriendSpeechInputWaveView extends View {
    /**
     * circles
     */
    private final Circle[] circles = new Circle[2];
    /**
     * ring number
     */
    private final int ringCount = 5;
    private Paint paint;
    private int baseRadius;
    private int tickCount;
    private int color = 0x26FB5752;
    private boolean stopped = true;

    public FriendSpeechInputWaveView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public FriendSpeechInputWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // For example, a 240 x 240 view gives a baseRadius of 20.
            baseRadius = Math.min(w, h) / 12;
            initCircles();
        }
    }

    private void initCircles() {
        Circle circle1 = new Circle();
        // Integer division runs first: with baseRadius 20 this is 12 * 19 = 228. The outer circle
        // starts at radius 120 - 20 = 100, and the inner one at 80 with alpha 255.
        circle1.alpha = (255 / baseRadius) * (baseRadius - 1);
        circle1.radius = getWidth() / 2 - baseRadius;
        circle1.color = color;
        circles[0] = circle1;

        Circle circle2 = new Circle();
        circle2.alpha = 255;
        circle2.radius = circle1.radius - baseRadius;
        circle2.color = color;
        circles[1] = circle2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circles.length; i++) {
            Circle circle = circles[i];
            paint.setColor(circle.color);
            paint.setAlpha(circle.alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.radius, paint);
            // Each frame lowers alpha by 42 and grows the radius by baseRadius / 5 in integer
            // math, which is 4 px for baseRadius 20. The outer circle is therefore drawn at alpha
            // 228, 186, 144, 102 and 60 before the reset.
            circle.alpha -= 42; //255 / 6;
            circle.radius += baseRadius / ringCount;
        }
        //添加环
        if (++tickCount == 5) {
            circles[0].alpha = (255 / baseRadius) * (baseRadius - 1);
            circles[0].radius = getWidth() / 2 - baseRadius;
            circles[0].color = color;
            circles[1].alpha = 255;
            circles[1].radius = circles[0].radius - baseRadius;
            circles[1].color = color;
            tickCount = 0;
        }
        // stop does not cancel an invalidate already posted, so one more frame can still be drawn
        // after it.
        if (!stopped) {
            postInvalidateDelayed(100 * 6);
        }
    }

    /**
     * The color is only read by initCircles and by the five-frame reset, so a new color appears
     * from the next reset or size change.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * start animation
     */
    public void start() {
        stopped = false;
        invalidate();
    }

    /**
     * stop animation
     */
    public void stop() {
        stopped = true;
    }

    public boolean isRunning() {
        return !stopped;
    }

    /**
     * one ring
     */
    class Circle {
        public int alpha;
        public float radius;
        public int color;
    }
}
