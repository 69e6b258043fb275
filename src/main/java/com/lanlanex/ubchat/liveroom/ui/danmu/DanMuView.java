/*
 * Runs the danmaku animation loop inside a custom View. add places an item at the right edge in
 * the next of three lanes. onDraw hands every item to ScrollLeftRenderer with a one-lane viewport,
 * drops items that are no longer alive, and schedules another frame while any remain. prepare must
 * be called before add accepts anything, and release clears all items and refuses new ones until
 * prepare is called again.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.render.ScrollLeftRenderer;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.viewport.DanmuViewport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕层：每帧移动并绘制所有存活的弹幕，按行（轨道）摆放，空了就停止刷新。
 */
public class DanMuView extends View {

    private static final int LANES = 3;

    private final List<DanmuItem> items = new ArrayList<>();
    private final ScrollLeftRenderer renderer = new ScrollLeftRenderer();
    private int nextLane;
    private boolean prepared;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        prepared = true;
        items.clear();
    }

    public void add(DanmuItem item) {
        if (!prepared) {
            return;
        }
        // The lane height is a third of the view height but at least 1, so a view that has not
        // been laid out yet does not produce a zero. Example: with height 300, successive items go
        // to y 0, 100 and 200, then back to 0.
        int laneHeight = Math.max(1, getHeight() / LANES);
        item.setX(getWidth());
        item.setY(laneHeight * nextLane);
        nextLane = (nextLane + 1) % LANES;
        items.add(item);
        postInvalidateOnAnimation();
    }

    public void release() {
        prepared = false;
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The viewport is rebuilt on every frame from the current size, so a resize takes effect
        // on the next draw.
        DanmuViewport viewport = new DanmuViewport(getWidth(), Math.max(1, getHeight() / LANES));
        Iterator<DanmuItem> it = items.iterator();
        while (it.hasNext()) {
            DanmuItem item = it.next();
            renderer.draw(canvas, item, viewport);
            // An item is still drawn on the frame in which it stops being alive, and removal goes
            // through the iterator to avoid ConcurrentModificationException.
            if (!item.isAlive()) {
                it.remove();
            }
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
