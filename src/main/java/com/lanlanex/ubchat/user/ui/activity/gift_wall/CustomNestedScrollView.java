/*
 * A NestedScrollView that takes a touch gesture from its children only on a move whose vertical
 * step is larger than its horizontal step.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    private float lastX = 0.f, lastY = 0.f;//上一次触摸的横纵坐标

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = true;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {//MotionEvent.ACTION_MASK = 255
            case MotionEvent.ACTION_DOWN:
                // Super still sees the press so the scroll view records its starting state, but
                // false is returned so the children receive the press.
                super.onInterceptTouchEvent(ev);
                flag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                //纵向位移大于横向位移时才拦截
                float deteX = x - lastX;
                float detey = y - lastY;
                flag = Math.abs(deteX) < Math.abs(detey);

                break;
            // Release and any other action, including pointer actions reduced by the mask, never
            // intercept.
            case MotionEvent.ACTION_UP:
            default:
                flag = false;
                break;

        }
        lastX = x;
        lastY = y;
        return flag;

    }
}
