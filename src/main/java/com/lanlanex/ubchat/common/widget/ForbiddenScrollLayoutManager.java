/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime through a flag
 * that starts enabled.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ForbiddenScrollLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ForbiddenScrollLayoutManager(Context context) {
        super(context);
    }

    public ForbiddenScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ForbiddenScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    /**
     * The flag and the base check must both agree, so a horizontal manager stays unable to scroll
     * vertically whatever the flag says. Horizontal scrolling is not affected by the flag.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止竖向移动
        return scrollEnabled && super.canScrollVertically();
    }
}
