/*
 * A ViewPager with only the two standard constructors, so the photo viewer's layout can name it;
 * paging behaves exactly as in ViewPager.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo viewer's pager (PhotoViewActivity's vp_pre).
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
