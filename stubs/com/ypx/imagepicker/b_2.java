// Stand-in for YImagePicker (app-modified, not served): ImagePicker under its obfuscated name, with the app's
// two quick picks: a(activity, listener) one video, b(activity, listener) one photo.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class b_2 {
    public static MultiPickerBuilder b(IPickerPresenter presenter) {
        return ImagePicker.withMulti(presenter);
    }

    public static void a(Activity activity, OnImagePickCompleteListener listener) {
        b(new com.ypx.imagepicker.presenter.CustomImgPickerPresenter2()).a(1).b(MimeType.ofVideo()).c(true).a(activity, listener);
    }

    public static void b(Activity activity, OnImagePickCompleteListener listener) {
        b(new com.ypx.imagepicker.presenter.CustomImgPickerPresenter2()).a(1).b(MimeType.ofImage()).c(true).a(activity, listener);
    }
}
