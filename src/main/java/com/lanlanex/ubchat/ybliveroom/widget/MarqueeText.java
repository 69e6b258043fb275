/*
 * TextView that scrolls its text as a single-line marquee, repeated a set number of times (3 by
 * default). It reports itself focused so the marquee runs without real focus.
 */
package com.lanlanex.ubchat.ybliveroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeText extends AppCompatTextView {
    public MarqueeText(Context context) {
        super(context);
        initMarquee();
    }


    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    /**
     * The field initializer runs after super() returns and before initMarquee, so every
     * constructor applies 3.
     */
    private int marqueeRepeatCount = 3;

    public void setMarqueeNum(int num) {
        // The count is applied right away. The stored value is only read again in initMarquee,
        // which runs at construction.
        this.marqueeRepeatCount = num;
        setMarqueeRepeatLimit(marqueeRepeatCount);
    }

    private void initMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeRepeatCount);
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        // Always reporting focus lets the marquee scroll while another view holds real focus.
        return true;
    }
}
