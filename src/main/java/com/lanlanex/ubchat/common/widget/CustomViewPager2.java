package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager2 extends ViewPager {

    private boolean swipeEnabled = true;
    private float downX;

    public CustomViewPager2(Context context) {
        super(context);
        lowerMinimumVelocity();
    }

    public CustomViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        lowerMinimumVelocity();
    }

    //启动快速滑动
    private void lowerMinimumVelocity() {
        // Reads ViewPager's private mMinimumVelocity by reflection. If the field is missing, the
        // null field makes setAccessible throw.
        Field mMinimumVelocity = null;
        try {
            mMinimumVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mMinimumVelocity.setAccessible(true);
        try {
            // A threshold of 10 lets a slow fling still change pages.
            mMinimumVelocity.setInt(this, 10);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the parent not to intercept, unless the pager sits on an edge page and the drag points
     * outward past that edge.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //使用 getParent().requestDisallowInterceptTouchEvent(true),可以让父容器不（实际不是不拦截而是每次重新取一次）拦截这个事件
                getParent().requestDisallowInterceptTouchEvent(true);
                //记录点击初始位置
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentItem = getCurrentItem();
                float currentX = ev.getX();

                // On the first page, a rightward drag of more than 50 px is the only case that
                // lets the parent intercept again. Other drags keep the parent from intercepting.
                if (currentItem == 0) {//首页

                    if (currentX - downX > 50) {//右滑
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        //左滑
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }


                } else if (currentItem == getAdapter().getCount() - 1) {//尾页
                    // Mirror rule on the last page: a leftward drag of more than 50 px lets the
                    // parent intercept again.
                    if (downX - currentX > 50) {//左滑
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 是否拦截点击事件
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
