/*
 * A ViewPager that sizes its own height to the page on screen and can hand edge swipes away from
 * itself. onMeasure measures every child with no height limit and keeps the tallest in
 * cachedHeight. setCurrentPage then files that value under the previous position and, for a page
 * already filed, writes its stored height into the LinearLayout params. resetPages must run first
 * with the page count, since with no entries in pageMeasured the pager measures to height 0. Touch
 * handling reads the static touchEnabled flag, and the first move near a screen edge switches
 * paging off until the gesture ends.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.utils.DisplayUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 可以根据变化的View修改自身的Height
 *
 */
public class RollViewPager extends ViewPager {
    /**
     * Static, so one instance switching touch off also switches it off for every other
     * RollViewPager until some instance turns it back on.
     */
    public static boolean touchEnabled = true;
    /**
     * 1 means no move has been seen yet in the current gesture; the first ACTION_MOVE bumps it to
     * 2, so the edge test runs only once per gesture.
     */
    int touchState = 1;
    /**
     * Tallest child height from the last measuring pass of an unfiled page, waiting for
     * cacheHeight to store it under lastPosition.
     */
    private int cachedHeight = 0;
    private int lastPosition = 0;
    private int currentPosition = 0;
    private final HashMap<Integer, Integer> pageHeights = new LinkedHashMap<>();
    /**
     * resetPages fills this with false for each index, and a non-empty map is what switches on all
     * of the height logic.
     */
    private final HashMap<Integer, Boolean> pageMeasured = new LinkedHashMap<>();
    int screenWidth;

    public RollViewPager(Context context) {
        super(context);
        screenWidth = DisplayUtils.Companion.getScreenWidth(context);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DisplayUtils.Companion.getScreenWidth(context);
    }

    /**
     * Marks indexes 0 to count-1 as unfiled but leaves pageHeights alone; old heights are not read
     * again until cacheHeight overwrites them, because lookups check pageMeasured first.
     */
    public void resetPages(int count) {
        cachedHeight = 0;
        lastPosition = 0;
        currentPosition = 0;
        for (int i = 0; i < count; i++) {
            pageMeasured.put(i, false);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch off the pager never intercepts, so its children receive the whole gesture.
        if (touchEnabled) {
            // An IllegalArgumentException from the base class is logged, and the event is reported
            // as not handled.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    touchState++;
                    // With screenWidth 1080, a first move at x 1040 or x 30 turns paging off,
                    // while x 500 keeps it on.
                    if (event.getX() >= screenWidth - 50 || event
                            .getX() <= 50) { //从屏幕边缘开始的滑动不交给ViewPager处理
                        touchEnabled = false;
                    } else {
                        touchEnabled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchState = 1;
                touchEnabled = true;
                break;
            case MotionEvent.ACTION_UP:
                touchState = 1;
                // On release the pager jumps to item 1, and touch comes back on only after 500 ms
                // through a Handler on the current thread's looper.
                setCurrentItem(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchEnabled = true;
                    }
                }, 500);
                break;
        }
        if (touchEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Without a reset, height stays 0 and the pager is forced to an exact height of 0.
        if (pageMeasured.size() > 0) {
            //有缓存的高度则直接使用
            if (pageMeasured.get(currentPosition)) {
                height = pageHeights.get(currentPosition);
            } else {
                // Each child is measured at the pager's width with no height limit, and the
                // largest height wins; children of 300 and 450 px give 450.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec
                            .UNSPECIFIED));
                    int h = child.getMeasuredHeight();
                    if (h > height) {
                        height = h;
                    }
                }
                // Kept only in cachedHeight; it reaches pageHeights when setCurrentPage next moves
                // away from this position.
                cachedHeight = height;
            }
        }
        /**
         *
         * 这里将高度重新指定为EXACTLY的具体值
         *
         */
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//最后一步手动重新指定自己的高度

    }

    /**
     * Call this on each page change; the pending cachedHeight is filed under the old position
     * before the new one is looked up. Trace: page 0 measures 450, then setCurrentPage(1) stores
     * 450 for page 0 and leaves the params alone because page 1 is unfiled; a later
     * setCurrentPage(0) sets the params height to 450.
     */
    public void setCurrentPage(int position) {
        currentPosition = position;
        if (pageMeasured.size() > 0) {
            cacheHeight();
            if (pageMeasured.get(position)) {
                int height = 0;
                if (pageHeights.get(position) != null) {
                    height = pageHeights.get(position);
                }
                // The cast needs the pager's parent to be a LinearLayout, or the pager must have
                // no params yet.
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                            .MATCH_PARENT, height);
                } else{
                    layoutParams.height = height;
                }
                setLayoutParams(layoutParams);
            }
            lastPosition = position;
        }
    }

    private void cacheHeight() {
        // Only the first height for a position is kept; later values are dropped until resetPages
        // clears its flag.
        if (!pageMeasured.get(lastPosition)) {
            pageMeasured.put(lastPosition, true);
            pageHeights.put(lastPosition, cachedHeight);
        }
    }

}
