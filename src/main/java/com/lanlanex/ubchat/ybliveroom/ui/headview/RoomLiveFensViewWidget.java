/*
 * A FrameLayout whose three constructors all chain to the three-argument one; that one calls
 * initView, which has an empty body, so the widget adds no children or behaviour of its own.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoomLiveFensViewWidget extends FrameLayout {
    public RoomLiveFensViewWidget(Context context) {
        this(context, null);
    }


    public RoomLiveFensViewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomLiveFensViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {

    }
}
