/*
 * An AppCompatTextView with only the standard constructors, so row layouts can inflate the gender
 * tag under this name; it adds no behaviour.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The gender tag of a user's row (the guard row's guard_tag).
 */
public class MaleFemaleTag extends AppCompatTextView {

    public MaleFemaleTag(Context context) {
        super(context);
    }

    public MaleFemaleTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
