/*
 * Hooks the parent's selection update, which runs on tab clicks, page changes and title rebuilds.
 * It records the selected index and, after the parent has set the colours, sizes the selected
 * title at 18 sp and every other title at 15 sp.
 */
package com.lanlanex.ubchat.common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SlidingTabLayout whose selected title is drawn larger than the others.
 */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    /**
     * Index of the selected page.
     */
    public int selecePageindex;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateTabSelection(int position) {
        super.updateTabSelection(position);
        selecePageindex = position;
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextSize(i == position ? 18 : 15);
        }
    }
}
