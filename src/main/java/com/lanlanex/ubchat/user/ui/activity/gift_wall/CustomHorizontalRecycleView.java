/*
 * A horizontal RecyclerView that claims a touch gesture from its parent on press and hands it back
 * once a move is more vertical than horizontal, so a vertical parent still scrolls.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomHorizontalRecycleView extends RecyclerView {
    private float lastX = 0.f, lastY = 0.f;//上一次触摸的横纵坐标
    public CustomHorizontalRecycleView(Context context) {
        super(context);
    }
    public CustomHorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //每次进行onTouch事件都记录当前的按下的坐标和移动的坐标
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时请求父容器不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //纵向位移大于横向位移时，允许父容器拦截
                float deteX = x - lastX;
                float detey = y - lastY;
                if (Math.abs(deteX) < Math.abs(detey)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Stored after every event, so each move is compared with the previous event rather than
        // the press point; going from (100,200) to (103,210) gives dx 3 and dy 10 and hands the
        // gesture back, while equal deltas keep it.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }
}
