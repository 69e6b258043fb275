/*
 * Draws a faint full ring and, while running, a coloured arc growing clockwise from the top. start
 * notes the uptime clock and a duration; onDraw turns the elapsed time into the arc and asks for
 * its own next frame until the arc is full, so no timer or animator is kept.
 */
package com.lanlanex.ubchat.common.dynamic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the record button: fills over the 60 s recording limit while recording, or over the
 * clip's length while playing back.
 */
public class RecordProgressView extends View {

    private static final long MAX_RECORD_MS = 60_000L;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long startTime;
    private long duration;
    private boolean running;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels, e.g. 8.25 at density 2.75; both paints share it.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF5262"));
    }

    public void startRecordProgress() {
        start(MAX_RECORD_MS);
    }

    public void startPlayProgress(long durationMs) {
        start(durationMs);
    }

    private void start(long durationMs) {
        // At least 1 ms so that onDraw never divides by zero; a length of 0 fills the ring within
        // a frame.
        duration = Math.max(1, durationMs);
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    public void stopProgress() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the stroke stays inside the view.
        float half = backgroundPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        if (!running) {
            return;
        }
        // Capped at 1; e.g. 15 s into a recording gives 15000 / 60000 = 0.25, a 90° arc starting
        // from -90°, the top.
        float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        canvas.drawArc(oval, -90, 360 * fraction, false, progressPaint);
        if (fraction < 1f) {
            postInvalidateDelayed(16);
        } else {
            // The full arc stays until the next redraw, which then shows only the background ring.
            running = false;
        }
    }
}
