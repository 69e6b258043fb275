// Stand-in for YImagePicker (app-modified, not served): the options of a multi pick, with the obfuscated
// setters as the app calls them: a(int) setMaxCount, c(int) setColumnCount, b(Set) mimeTypes, b(int) setSelectMode,
// a(long) setMaxVideoDuration, b(ArrayList) setLastImageList, a(Activity, listener) pick; the boolean switches
// (showCamera, preview, original, ...) are kept, the single-pick auto-complete one among them.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.activity.MultiImagePickerActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final BaseSelectConfig config = new BaseSelectConfig();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder a(int maxCount) {
        config.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder c(int columnCount) {
        config.columnCount = columnCount;
        return this;
    }

    public MultiPickerBuilder b(Set<MimeType> mimeTypes) {
        config.mimeTypes = mimeTypes;
        return this;
    }

    public MultiPickerBuilder b(int selectMode) {
        config.selectMode = selectMode;
        return this;
    }

    public MultiPickerBuilder a(long maxVideoDuration) {
        config.maxVideoDuration = maxVideoDuration;
        return this;
    }

    public MultiPickerBuilder b(ArrayList<ImageItem> lastImageList) {
        config.lastImageList = lastImageList == null ? new ArrayList<>() : new ArrayList<>(lastImageList);
        return this;
    }

    public MultiPickerBuilder a(boolean showCamera) {
        config.showCamera = showCamera;
        return this;
    }

    public MultiPickerBuilder b(boolean preview) {
        config.preview = preview;
        return this;
    }

    public MultiPickerBuilder c(boolean singlePickAutoComplete) {
        config.singlePickAutoComplete = singlePickAutoComplete;
        return this;
    }

    public MultiPickerBuilder e(boolean on) {
        return this;
    }

    public MultiPickerBuilder f(boolean on) {
        return this;
    }

    public MultiPickerBuilder g(boolean on) {
        return this;
    }

    public MultiPickerBuilder h(boolean on) {
        return this;
    }

    public MultiPickerBuilder i(boolean on) {
        return this;
    }

    public MultiPickerBuilder j(boolean on) {
        return this;
    }

    /** Opens the picker screen; the listener gets the chosen items when the user completes. */
    public void a(Activity activity, OnImagePickCompleteListener listener) {
        MultiImagePickerActivity.start(activity, presenter, config, false, listener);
    }
}
