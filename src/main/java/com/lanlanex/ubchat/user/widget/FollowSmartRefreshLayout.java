package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The refresh layout of the follow, fans, friends and visitor lists: a SmartRefreshLayout that the
 * lists' layouts and bindings name by this type.
 */
public class FollowSmartRefreshLayout extends SmartRefreshLayout {

    public FollowSmartRefreshLayout(Context context) {
        super(context);
    }

    public FollowSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
