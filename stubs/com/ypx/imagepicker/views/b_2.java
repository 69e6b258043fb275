// Stand-in for YImagePicker (app-modified, not served): PickerUiProvider under its obfuscated name (a..f).
package com.ypx.imagepicker.views;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;

public class b_2 extends PickerUiProvider {
    public PickerControllerView a(Context context) {
        return super.getTitleBar(context);
    }

    public PickerItemView b(Context context) {
        return super.getItemView(context);
    }

    public PickerControllerView c(Context context) {
        return super.getBottomBar(context);
    }

    public PreviewControllerView d(Context context) {
        return super.getPreviewControllerView(context);
    }

    public SingleCropControllerView e(Context context) {
        return super.getSingleCropControllerView(context);
    }

    public PickerFolderItemView f(Context context) {
        return super.getFolderItemView(context);
    }

    @Override
    public PickerControllerView getTitleBar(Context context) {
        return a(context);
    }

    @Override
    public PickerItemView getItemView(Context context) {
        return b(context);
    }

    @Override
    public PickerControllerView getBottomBar(Context context) {
        return c(context);
    }

    @Override
    public PreviewControllerView getPreviewControllerView(Context context) {
        return d(context);
    }

    @Override
    public SingleCropControllerView getSingleCropControllerView(Context context) {
        return e(context);
    }

    @Override
    public PickerFolderItemView getFolderItemView(Context context) {
        return f(context);
    }
}
