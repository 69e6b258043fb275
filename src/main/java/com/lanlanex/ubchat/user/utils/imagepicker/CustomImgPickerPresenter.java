/*
 * Supplies the picker library with its app-specific behaviour. Images load through Glide. The UI
 * config sets the purple accent and builds the title bar, grid items, bottom bar, preview and crop
 * controllers. Progress dialogs show a cropping or loading message. The tip hooks do nothing and
 * every intercept hook returns false. The class holds no state, so each call stands alone.
 */
package com.lanlanex.ubchat.user.utils.imagepicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.CustomPickerItem;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.CustomPreviewControllerView;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.a_2;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXBottomBar2;
import com.ypx.imagepicker.views.wx.WXFolderItemView;
import com.ypx.imagepicker.views.wx.WXTitleBar2;

import java.util.ArrayList;

public class CustomImgPickerPresenter implements IPickerPresenter {


    @Override
    public void tip(Context context, String tip) {

    }

    @Override
    public void displayImage(View targetView, ImageItem imageWrapper, int size, boolean lowQuality) {
        // Prefers the item's Uri and falls back to its path string when the Uri is null; Glide
        // accepts either as the load model.
        Object imgSource = imageWrapper.getUri() != null ? imageWrapper.getUri() : imageWrapper.path;
        // Low quality decodes as RGB_565 and resizes to size by size. Otherwise it decodes
        // ARGB_8888 at Integer.MIN_VALUE, Glide's original-size value, so a 4000x3000 photo loads
        // at full resolution. targetView must be an ImageView or the cast throws.
        if (targetView.getContext() != null) {
            Glide.with(targetView.getContext()).load(imgSource)
                    .apply(new RequestOptions().format(lowQuality ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                    .override(lowQuality ? size : Integer.MIN_VALUE).into((ImageView) targetView);
        }
    }

    @Override
    public a_2 getUiConfig(Context context) {
        // A fresh config is built on every call, so changing one returned object does not affect
        // the next.
        a_2 uiConfig = new a_2();
        uiConfig.a(true);
        uiConfig.m(Color.parseColor("#846EFF"));
        uiConfig.e(Color.parseColor("#F5F5F5"));

        uiConfig.b(Color.WHITE);
        uiConfig.d(1);
        uiConfig.f(0);
        // The anonymous factory picks the view class for each part of the picker screen. Five of
        // its methods create new views, and the folder item method adjusts the parent's view
        // instead.
        uiConfig.a(new com.ypx.imagepicker.views.b_2() {
            @Override
            public PickerControllerView a(Context context) {
                WXTitleBar2 titleBar = new WXTitleBar2(context);
                titleBar.setCompleteText("下一步");
                titleBar.a((Drawable) null, (Drawable) null);
                // Parsed as AARRGGBB, the second color is the same purple with alpha 0x50, that is
                // 80 of 255.
                titleBar.a(Color.parseColor("#846EFF"), Color.parseColor("#50846EFF"));
                titleBar.b();
                titleBar.setShowArrow(true);
                titleBar.setCanToggleFolderList(true);
                return titleBar;
            }

            @Override
            public PickerItemView b(Context context) {
                return new CustomPickerItem(context);
            }

            @Override
            public PickerControllerView c(Context context) {
                return new WXBottomBar2(context);
            }

            @Override
            public PreviewControllerView d(Context context) {
                return new CustomPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView e(Context context) {
                return new CustomCropControllerView(context);
            }

            @Override
            public PickerFolderItemView f(Context context) {
                // Relies on the parent factory returning a WXFolderItemView; any other type makes
                // this cast throw ClassCastException.
                WXFolderItemView wxFolderItemView=(WXFolderItemView) super.f(context);
                wxFolderItemView.setIndicatorColor(Color.parseColor("#846EFF"));
                return wxFolderItemView;
            }
        });


        return uiConfig;
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {

    }


    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene) {

        // The title is null. Only the crop scene gets the cropping message, and every other scene
        // gets the loading one. The dialog is returned so the caller can dismiss it.
        return ProgressDialog.show(activity, null, scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> arrayList) {
        // This and the other intercept hooks below return false without reading or changing their
        // arguments.
        return false;
    }

    @Override
    public boolean interceptCameraClick(Activity activity, com.ypx.imagepicker.data.a_2 handler) {
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectList, BaseSelectConfig selectConfig) {
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem imageWrapper, ArrayList<ImageItem> selectList, ArrayList<ImageItem> allSetList, BaseSelectConfig selectConfig, PickerItemAdapter itemAdapter, boolean enablePreview, com.ypx.imagepicker.data.b_2 callback) {
        return false;
    }


}
