/*
 * Switch that consumes every touch without calling the base class, so touching never toggles it;
 * instead, lifting the finger calls the listener given to setOnClickListener.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

/**
 * 禁用点击切换，抬起时只回调点击监听
 */
public class DisableClickSwitch extends Switch {

    View.OnClickListener clickListener;

    public DisableClickSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // 是否拦截点击事件,返回true拦截,false不拦截
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Up fires the listener wherever the finger lifts, and a cancelled gesture fires
            // nothing.
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
        }
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept only here and never passed to the base view.
        clickListener = l;
    }
}
