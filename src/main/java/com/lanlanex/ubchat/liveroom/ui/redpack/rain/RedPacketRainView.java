/*
 * Draws a falling red-packet game on a plain View. While running, every frame adds a new packet on
 * a fixed beat, moves all packets down and drops those that have passed the bottom. The next frame
 * is then scheduled. A tap on a packet removes it and notifies the listener. start sets the
 * running flag that onDraw and onTouchEvent both check, and release clears it along with the
 * packets and the listener.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 红包雨：红包从顶部随机位置落下，点中一个即回调并移除它；release 后停止。
 */
public class RedPacketRainView extends View {

    public interface OnRedPacketClickListener {
        void onRedPacketClick();
    }

    /**
     * Each RectF is a packet's current bounds in view pixels. It is mutated in place every frame.
     */
    private final List<RectF> packets = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private OnRedPacketClickListener listener;
    private boolean running;
    /**
     * Never reset, so the spawn beat carries on across release and a later start.
     */
    private int frame;

    public RedPacketRainView(Context context) {
        this(context, null);
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
        postInvalidateOnAnimation();
    }

    public void release() {
        running = false;
        packets.clear();
        listener = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once running is false, no further frame is posted, so the loop stops after this call.
        if (!running) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float w = 40 * density;
        float h = 52 * density;
        // 每 12 帧落下一个新红包
        if (frame++ % 12 == 0 && getWidth() > w) {
            // left falls in [0, width - w), so a packet never sticks out on the right. Spawning is
            // skipped when the view is narrower than one packet.
            float left = random.nextInt((int) (getWidth() - w));
            // New packets start just above the top edge and slide into view.
            packets.add(new RectF(left, -h, left + w, 0));
        }
        // For example, at density 2 the step is 12 px. A 104 px packet in a 1000 px view leaves
        // after about 92 frames.
        float step = 6 * density;
        Iterator<RectF> it = packets.iterator();
        while (it.hasNext()) {
            RectF p = it.next();
            p.offset(0, step);
            if (p.top > getHeight()) {
                it.remove();
            } else {
                canvas.drawRoundRect(p, 6 * density, 6 * density, paint);
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && running) {
            Iterator<RectF> it = packets.iterator();
            while (it.hasNext()) {
                // The list is checked oldest first, so where packets overlap, the older one is
                // taken. Only one packet is removed per tap.
                if (it.next().contains(event.getX(), event.getY())) {
                    it.remove();
                    if (listener != null) {
                        listener.onRedPacketClick();
                    }
                    return true;
                }
            }
        }
        // Taps outside any packet, and taps while stopped, fall through to the default handling.
        return super.onTouchEvent(event);
    }
}
