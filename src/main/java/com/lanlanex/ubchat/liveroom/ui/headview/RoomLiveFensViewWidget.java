/*
 * Empty FrameLayout container: every constructor chains to the three-argument one, which calls
 * initView, and initView has no body, so the view adds no children or behaviour.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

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
