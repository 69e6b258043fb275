/*
 * A ScrollView whose height is capped by the maxHeight attribute. The attribute defaults to
 * bc.a(300f) when it is not set in XML.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.blankj.utilcode.util.bc;
import com.lanlanex.ubchat.liveroom.R;

/**
 * @des 可设置最大高度的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {
    private final int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, bc.a(300f));
        // Recycling after the read returns the TypedArray to the system, and it must not be used
        // after this.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST maxHeight: shorter content shrinks the
        // view and taller content is capped and scrolls. Because the parent's own spec is dropped,
        // a parent offering less than maxHeight does not shrink the view at this point.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
