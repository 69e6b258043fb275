// Stand-in for YImagePicker (app-modified, not served): one row of the folder list.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageSet;

public class PickerFolderItemView extends TextView {
    public PickerFolderItemView(Context context) {
        super(context);
    }

    public void bind(ImageSet set, boolean selected) {
        setText(set.name + " (" + set.imageItems.size() + ")" + (selected ? " ✓" : ""));
    }
}
