/*
 * Like the round layouts, exposes its RoundDelegate for styling and rebuilds the background when
 * the size changes, but only once the delegate has a colour.
 */
package com.lanlanex.ubchat.common.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a RoundDelegate background (colour, corners, stroke).
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundDelegate(this);
    }

    public RoundDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // a layout's own ground stays until the code gives the view a colour or a stroke
        if (delegate.getBackgroundColor() != 0 || delegate.getStrokeColor() != 0) {
            delegate.setBgSelector();
        }
    }
}
