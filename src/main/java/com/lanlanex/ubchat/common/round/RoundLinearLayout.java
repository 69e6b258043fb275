/*
 * Creates its RoundDelegate in the constructor and hands it out through getDelegate, where callers
 * set colours, stroke and corners.
 */
package com.lanlanex.ubchat.common.round;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * LinearLayout with a RoundDelegate background (colour, corners, stroke).
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundDelegate(this);
    }

    public RoundDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the background for the new size, which a half-height radius needs; this
        // replaces any background the layout XML set.
        delegate.setBgSelector();
    }
}
