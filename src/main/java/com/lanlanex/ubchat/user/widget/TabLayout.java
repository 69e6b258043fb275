package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The noble page's tabs (NobleSpecialPowerActivity uses them as the Material TabLayout).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
