/*
 * Text view on a pill background: one GradientDrawable, rounded at 100dp, is set as the background
 * in the constructor, and setFillColor later recolours that same drawable.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text button on a rounded (pill) background whose fill colour the screens set from a colour resource.
 */
public class BgCornerTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public BgCornerTextView(Context context) {
        this(context, null);
    }

    public BgCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 100dp is converted to pixels through the display density. The radius exceeds half of an
        // ordinary button's height, which gives the ends their full round shape.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    /**
     * colorRes is a colour resource id, resolved against this view's context, not a packed colour
     * value.
     */
    public void setFillColor(int colorRes) {
        background.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }
}
