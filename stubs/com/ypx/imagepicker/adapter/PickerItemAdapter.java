// Stand-in for YImagePicker (app-modified, not served): the picker grid's adapter, handed to presenters.
package com.ypx.imagepicker.adapter;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class PickerItemAdapter {
    public final ArrayList<ImageItem> items;

    public PickerItemAdapter(ArrayList<ImageItem> items) {
        this.items = items;
    }
}
