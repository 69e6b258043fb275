/*
 * A FrameLayout with only the two standard constructors, so layouts can inflate it under this
 * name; it adds no behaviour of its own.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The post's images block (the bottom-of-post layouts' asiv).
 */
public class AutoSoftImgView extends FrameLayout {

    public AutoSoftImgView(Context context) {
        super(context);
    }

    public AutoSoftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
