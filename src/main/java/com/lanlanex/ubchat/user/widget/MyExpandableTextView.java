/*
 * An AppCompatTextView with only the standard constructors, so post layouts can inflate it by this
 * name; it neither expands nor collapses text itself.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The post's text (the bottom-of-post layouts' tv_content).
 */
public class MyExpandableTextView extends AppCompatTextView {

    public MyExpandableTextView(Context context) {
        super(context);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
