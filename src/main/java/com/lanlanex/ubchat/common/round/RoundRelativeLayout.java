/*
 * Creates its RoundDelegate in the constructor; callers style the background through getDelegate.
 */
package com.lanlanex.ubchat.common.round;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/**
 * RelativeLayout with a RoundDelegate background (colour, corners, stroke).
 */
public class RoundRelativeLayout extends RelativeLayout {

    private final RoundDelegate delegate;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundDelegate(this);
    }

    public RoundDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change so a half-height radius follows the new height; any
        // background from the layout XML is replaced.
        delegate.setBgSelector();
    }
}
