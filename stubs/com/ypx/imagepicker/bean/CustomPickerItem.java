// Stand-in for YImagePicker's app-added grid cell (not served): the picker cell with the app's purple mark.
package com.ypx.imagepicker.bean;

import android.content.Context;
import android.graphics.Color;

import com.ypx.imagepicker.views.base.PickerItemView;

public class CustomPickerItem extends PickerItemView {
    public CustomPickerItem(Context context) {
        super(context);
        setMarkColor(Color.parseColor("#846EFF"));
    }
}
