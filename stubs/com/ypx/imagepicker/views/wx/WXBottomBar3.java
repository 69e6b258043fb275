// Stand-in for YImagePicker's app-added bottom bar (not served): the second variant, same preview button.
package com.ypx.imagepicker.views.wx;

import android.content.Context;

public class WXBottomBar3 extends WXBottomBar2 {
    public WXBottomBar3(Context context) {
        super(context);
    }
}
