/*
 * Keeps one start time per visible circle and redraws itself about every 16 ms while running or
 * while circles remain. Each frame adds a circle once the spacing has passed. It then turns each
 * circle's age into a fraction of duration that drives both its radius and its fade, and drops
 * circles that reach the end.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Water-ripple animation: circles grow from the initial to the maximum radius and fade out; a new
 * circle starts every duration / 3 ms while running.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times from SystemClock.uptimeMillis, oldest first.
     */
    private final List<Long> circles = new ArrayList<>();
    private float initialRadius;
    private float maxRadius;
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * Starts at 0, so the first frame after startAnimation adds a circle at once.
     */
    private long lastCreate;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void startAnimation() {
        if (!running) {
            running = true;
            invalidate();
        }
    }

    public void stopAnimation() {
        running = false;
        // Clearing here also removes circles that are still fading, so stopping takes effect
        // immediately instead of letting them finish.
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // With the default duration of 2000, the spacing is 2000 / 3 = 666 ms in integer division.
        if (running && now - lastCreate >= duration / 3) {
            circles.add(now);
            lastCreate = now;
        }
        int alpha = paint.getAlpha();
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // Example: a circle 1000 ms old with duration 2000 gives 0.5. With the linear
            // interpolator its radius is halfway between initial and max, and its alpha is half
            // the paint's.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (alpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        // The shared paint's alpha is put back so that the next frame fades from the full value
        // again.
        paint.setAlpha(alpha);
        if (running || !circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
