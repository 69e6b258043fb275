/*
 * ScrollView that caps its height at 220dp. onMeasure replaces the height spec with AT_MOST 220dp
 * before delegating, so shorter content wraps and longer content scrolls.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ConvertUtils;

public class MyScrollView extends ScrollView {
    private Context context;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The try block covers the Activity cast. A non-Activity context throws before the cap
            // is applied, so the parent's original height spec is used instead.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(220f), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
