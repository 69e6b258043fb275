/*
 * Subclass of SlidingTabLayout that adds no fields or overrides: both constructors reach the
 * parent's two-argument constructor, and the one-argument form passes null attributes.
 */
package com.lanlanex.ubchat.common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SlidingTabLayout used by the party hall, whose tab widths switch between equal and fixed.
 */
public class SlidingTabLayoutCopy extends SlidingTabLayout {

    public SlidingTabLayoutCopy(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
