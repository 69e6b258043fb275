// Stand-in for YImagePicker's app-added crop controller (not served): the crop screen's bar.
package com.ypx.imagepicker.data;

import android.content.Context;

public class CustomCropControllerView extends com.lanlanex.ubchat.user.utils.imagepicker.CustomCropControllerView {
    public CustomCropControllerView(Context context) {
        super(context);
    }
}
