// Stand-in for YImagePicker (app-modified, not served): the WeChat-style folder row with a coloured tick.
package com.ypx.imagepicker.views.wx;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerFolderItemView;

public class WXFolderItemView extends PickerFolderItemView {
    public WXFolderItemView(Context context) {
        super(context);
    }

    public void setIndicatorColor(int color) {
        setTextColor(color);
    }
}
