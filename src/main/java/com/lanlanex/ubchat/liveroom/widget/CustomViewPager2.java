/*
 * ViewPager whose swiping is gated by a static flag shared by every instance. The first move of
 * each gesture disables touch when it starts within 50 px of either screen edge. Lifting the
 * finger snaps to page 1 and re-enables touch 500 ms later. Exceptions of type
 * IllegalArgumentException from ViewPager are caught and reported as unhandled.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.utils.DisplayUtils;

/**
 * 自定义滑动的ViewPager
 */
public class CustomViewPager2 extends ViewPager {
    int screenWidth;
    /**
     * Static, so one pager's gesture blocks touches on all instances until the delayed reset.
     */
    public static boolean allowTouch = true;

    public CustomViewPager2(Context context) {
        super(context);

        screenWidth = DisplayUtils.density.getScreenWidth(context);
    }

    public CustomViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DisplayUtils.density.getScreenWidth(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (allowTouch) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 1 until the first ACTION_MOVE of a gesture, so only that move is tested.
     */
    int moveStep = 1;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (moveStep == 1) {
                    moveStep++;
                    // Example with a 1080 px screen: x 30 or 1040 disables touch, x 500 allows it.
                    if (ev.getX() < screenWidth - 50 && ev.getX() > 50) {
                        allowTouch = true;
                    } else {
                        allowTouch = false;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                moveStep = 1;
                // Every lift returns to page 1, whatever page the swipe reached.
                this.setCurrentItem(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        allowTouch = true;
                    }
                }, 500);
                break;

            default:
                break;
        }

        if (allowTouch) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        } else {
            return false;
        }
        return false;
    }
}
