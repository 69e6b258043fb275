/*
 * RecyclerView for nesting inside a parent that also handles touches. From finger down until up or
 * cancel, it asks its parent not to intercept, so its own scrolling keeps the gesture. It also
 * catches exceptions thrown while the RecyclerView handles an event.
 */
package com.lanlanex.ubchat.ybliveroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtRecycleView extends RecyclerView {

    public RecyclerViewAtRecycleView(Context context) {
        super(context);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    float lastTouchY; // 按下时记录的Y值

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                // 触摸期间不让父控件拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released on up or cancel so the parent can intercept the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // An exception from the RecyclerView's handling is printed, and the event is reported as
        // unhandled instead of propagating.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
