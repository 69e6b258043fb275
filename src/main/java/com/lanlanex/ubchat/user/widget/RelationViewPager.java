/*
 * A ViewPager with only the two standard constructors, so the relation page's layout can name it;
 * it behaves exactly like ViewPager.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the intimate-relation page (fragment_no_binding_relation).
 */
public class RelationViewPager extends ViewPager {

    public RelationViewPager(Context context) {
        super(context);
    }

    public RelationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
