// Stand-in for YImagePicker's app-added preview controller (not served): the preview screen's bar.
package com.ypx.imagepicker.data;

import android.content.Context;

import com.ypx.imagepicker.views.base.PreviewControllerView;

public class CustomPreviewControllerView extends PreviewControllerView {
    public CustomPreviewControllerView(Context context) {
        super(context);
    }
}
