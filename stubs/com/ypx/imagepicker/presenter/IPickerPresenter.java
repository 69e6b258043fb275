// Stand-in for YImagePicker (app-modified, not served): the app's hooks into the picker. The app's presenters
// are written against two spellings of the callback types (real names and obfuscated ones); both are here.
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.CameraAction;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.data.SelectLimitCallback;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.util.ArrayList;

public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    PickerUiConfig getUiConfig(Context context);

    void tip(Context context, String msg);

    void overMaxCountTip(Context context, int maxCount);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig config);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedList);

    default boolean interceptCameraClick(Activity activity, CameraAction action) {
        return false;
    }

    default boolean interceptCameraClick(Activity activity, com.ypx.imagepicker.data.a_2 action) {
        return false;
    }

    default boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectList, ArrayList<ImageItem> allList,
                                       BaseSelectConfig config, PickerItemAdapter adapter, boolean isClickCheckBox, SelectLimitCallback callback) {
        return false;
    }

    default boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectList, ArrayList<ImageItem> allList,
                                       BaseSelectConfig config, PickerItemAdapter adapter, boolean isClickCheckBox, com.ypx.imagepicker.data.b_2 callback) {
        return false;
    }
}
