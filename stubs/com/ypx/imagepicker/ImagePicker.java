// Stand-in for YImagePicker (app-modified, not served): entry points of the picker (b = withMulti).
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.activity.MultiImagePickerActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

public class ImagePicker {
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static MultiPickerBuilder b(IPickerPresenter presenter) {
        return withMulti(presenter);
    }

    /** Shows the items with all of them chosen; the listener gets those still chosen when the user completes. */
    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<ImageItem> items, int position,
                               OnImagePickCompleteListener listener) {
        BaseSelectConfig config = new BaseSelectConfig();
        config.maxCount = Math.max(1, items.size());
        config.lastImageList = new ArrayList<>(items);
        MultiImagePickerActivity.start(activity, presenter, config, true, listener);
    }
}
