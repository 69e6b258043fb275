/*
 * Draws two concentric filled circles that grow and fade in a five-frame loop. onSizeChanged
 * derives maxRadius and seeds the circles. onDraw paints them, steps each one outward and dimmer,
 * and reseeds them every fifth frame. start and stop only decide whether onDraw schedules the next
 * frame 110 ms later, and the circles exist only after a size change.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanlanex.ubchat.common.utils.AppLogger;

public class SpeechInputWaveView extends View {
    private Paint paint;
    private final WaveCircle[] circles = new WaveCircle[2];
    private final int circleCount = 5;
    private int waveColor = 0x26FFFFFF;
    private int maxRadius;
    private int frameCounter;
    private boolean stopped = true;

    public SpeechInputWaveView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Paint is created here and in the one-argument constructor.
     */
    public SpeechInputWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // One tenth of the shorter side; a 400x300 view gives 30.
            maxRadius = Math.min(w, h) / 10;
            AppLogger.logError("SpeechInputWaveView", "onSizeChanged: 2020/4/7" + maxRadius);
            initCircles();
        }
    }

    private void initCircles() {
        WaveCircle small = new WaveCircle();
        // The integer division happens first: for maxRadius 30, 255/30 is 8, so alpha is 8*29 =
        // 232. At width 400 the radius is 200-30 = 170, and the second circle starts 30 px inside
        // it, at 140, with full alpha.
        small.alpha = 255 / maxRadius * (maxRadius - 1);
        small.radius = getWidth() / 2 - maxRadius;
        small.color = waveColor;
        circles[0] = small;

        WaveCircle big = new WaveCircle();
        big.alpha = 255;
        big.radius = small.radius - maxRadius;
        big.color = waveColor;
        circles[1] = big;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circles.length; i++) {
            WaveCircle circle = circles[i];
            paint.setColor(circle.color);
            // setAlpha after setColor replaces the alpha byte of waveColor.
            paint.setAlpha(circle.alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.radius, paint);
            // Each frame lowers alpha by 42 and grows the radius by maxRadius/5, which is 6 px for
            // 30; the second circle draws at alpha 255, 213, 171, 129 and 87 before the reset.
            circle.alpha -= 42;
            circle.radius += maxRadius / circleCount;
        }
        frameCounter++;
        // The reset repeats initCircles' values, so a color passed to setColor first shows here or
        // on the next size change.
        if (frameCounter == circleCount) {
            circles[0].alpha = 255 / maxRadius * (maxRadius - 1);
            circles[0].radius = getWidth() / 2 - maxRadius;
            circles[0].color = waveColor;

            circles[1].alpha = 255;
            circles[1].radius = circles[0].radius - maxRadius;
            circles[1].color = waveColor;

            frameCounter = 0;
        }
        if (!stopped) {
            postInvalidateDelayed(110);
        }
    }

    public void setColor(int color) {

        waveColor = color;
    }

    public void start() {
        stopped = false;
        invalidate();
    }

    /**
     * Only stops the next frame from being scheduled; a frame already posted still draws.
     */
    public void stop() {
        stopped = true;
    }

    public boolean isRunning() {
        return !stopped;
    }


    class WaveCircle {
        public int alpha;
        public float radius;
        public int color;
    }
}
