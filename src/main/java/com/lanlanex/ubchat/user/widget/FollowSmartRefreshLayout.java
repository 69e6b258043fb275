/*
 * Lets a list intercept touches before the refresh layout sees them. When the set listener returns
 * true, the event is consumed, and neither the refresh gesture nor any child receives it.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The refresh layout of the follow, fans, friends and visitor lists: a SmartRefreshLayout that the
 * lists' layouts and bindings name by this type. A list may hear every touch first; its listener returns
 * true to take the touch.
 */
public class FollowSmartRefreshLayout extends SmartRefreshLayout {

    public interface OnDispatchTouchListener {
        boolean onDispatchTouch();
    }

    /**
     * Null by default, and setting null again restores normal dispatch.
     */
    private OnDispatchTouchListener dispatchTouchListener;

    public FollowSmartRefreshLayout(Context context) {
        super(context);
    }

    public FollowSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchLinstener(OnDispatchTouchListener listener) {
        dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is asked for every event but never sees the MotionEvent itself. Returning
        // true drops that event for this layout and all of its children.
        if (dispatchTouchListener != null && dispatchTouchListener.onDispatchTouch()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
