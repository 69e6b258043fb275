/*
 * RecyclerView that shares drags with an enclosing pager by toggling whether its parent may
 * intercept touches. On down it blocks interception and records the start point. On each move it
 * finds the dominant axis relative to that start point, and keeps blocking only while the list
 * itself can still scroll in the dragged direction. Up or cancel hands control back to the parent.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的父容器为ViewPager2时,实现分别水平和垂直滑动
 */
public class RecyclerviewAtViewPager2 extends RecyclerView {
    /**
     * Start point of the current gesture; each move is measured from here, not from the previous
     * move.
     */
    private int lastDownX, lastDownY;

    public RecyclerviewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerviewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerviewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 按下 将父控件拦截事件功能关闭
            case MotionEvent.ACTION_DOWN:
                lastDownX = (int) ev.getX();
                lastDownY = (int) ev.getY();
                // Blocking at down keeps the parent from claiming the gesture before the first
                // move has been judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // 判断滑动方向，判断是否能水平滚动，
            // 如果能水平滚动就告诉父类不要拦截事件给 viewpager2 处理
            case MotionEvent.ACTION_MOVE:
                int nowDownX = (int) ev.getX();
                int nowDownY = (int) ev.getY();
                // Ties, including no movement at all, fall to the vertical branch. Start minus
                // current gives the direction: a finger moving 40 px left gives +40, so
                // canScrollHorizontally(40) asks whether the list can still scroll toward its end.
                // If it cannot, the parent may intercept and turn the page.
                if (Math.abs(nowDownX - lastDownX) > Math.abs(nowDownY - lastDownY)) {
                    // 手指向右滑动  0~1    dx < 0   不能继续向右滚动
                    // 手指向右滑动  1~0    dx > 0     可以继续向右滚动    canScrollHorizontally(-1) true
                    // 手指向左滑动  1~0   dx > 0  不能继续向左滚动
                    // 手指向左滑动  0~1    dx < 0     可以继续向左滚动    canScrollHorizontally(1) true
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastDownX - nowDownX));
                } else {
                    // 手指向上滑动 可能能继续向上滚动 canScrollVertically(1) true
                    // 手指向上滑动 可能不能继续向上滚动 canScrollVertically(1) false
                    // 手指向下滑动 可能能继续向下滚动 canScrollVertically(-1) true
                    // 手指向下滑动 可能不能继续向下滚动 canScrollVertically(-1) false
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastDownY - nowDownY));

                }
                break;


            // 响应手指抬起或事件取消操作
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag on up and cancel leaves the parent free to intercept the next
                // gesture until the next down blocks it again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
