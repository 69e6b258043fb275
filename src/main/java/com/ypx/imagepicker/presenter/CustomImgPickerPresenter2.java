/*
 * Gives the image picker a fixed look and leaves its tip and intercept hooks passive. The picker
 * calls displayImage to load thumbnails through Glide, showProgressDialog around loading or
 * cropping, and getUiConfig to get a PickerUiConfig. That config carries an anonymous
 * PickerUiProvider, which builds the title bar, grid cells, bottom bar, preview and crop
 * controllers and folder rows when asked. The class holds no state, so its methods may be called
 * in any order.
 */
package com.ypx.imagepicker.presenter;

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
import com.ypx.imagepicker.data.CustomCropControllerView;
import com.ypx.imagepicker.data.CustomPreviewControllerView;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXBottomBar2;
import com.ypx.imagepicker.views.wx.WXFolderItemView;
import com.ypx.imagepicker.views.wx.WXTitleBar3;

import java.util.ArrayList;

/**
 * Both tip methods are empty and all four intercept methods return false, so no message is shown
 * from here and every camera, complete, cancel and item click is left to the picker.
 */
public class CustomImgPickerPresenter2 implements IPickerPresenter {
    @Override
    public void tip(Context context, String tip) {
        //忽略 不单独设置提示了
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        //忽略 不单独设置提示了
    }

    @Override
    public boolean interceptCameraClick(Activity activity, com.ypx.imagepicker.data.CameraAction cameraAction) {
        //不拦截拍照动作
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectList, BaseSelectConfig config) {
        //不拦截点击btn后的事件
        return false;
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectList) {
        //不拦截返回按钮，不处理
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem currentItem, ArrayList<ImageItem> selectList, ArrayList<ImageItem> allList, BaseSelectConfig config, PickerItemAdapter adapter, boolean isCameraItem, com.ypx.imagepicker.data.SelectLimitCallback selectLimitCallback) {
        //不拦截ItemClick点击事件
        return false;
    }

    @Override
    public void displayImage(View targetView, ImageItem imageItem, int size, boolean isGif) {
        // The Uri is preferred, and the path string is the fallback for items without one; Glide
        // accepts either as the load model.
        Object path = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        // Nothing loads when the view has no Context, and targetView must be an ImageView or the
        // final cast throws. A GIF prefers RGB_565 and is sized to size by size. Any other image
        // prefers ARGB_8888 and gets Integer.MIN_VALUE, which is Glide's SIZE_ORIGINAL, so a
        // 4000x3000 photo decodes at 4000x3000.
        if (targetView.getContext() != null)
            Glide.with(targetView.getContext())
                    .load(path)
                    .apply(new RequestOptions().format(isGif ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                    .override(isGif ? size : Integer.MIN_VALUE)
                    .into((ImageView) targetView);
    }


    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum scene) {
        // Shows the dialog at once with no title and returns it so the caller can dismiss it. The
        // crop scene gets the cropping message and every other scene gets the loading message.
        return ProgressDialog.show(activity, null, scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        // A new config is built on each call, so changes to one returned object never reach later
        // calls.
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setImageCacheEnabled(true);
        uiConfig.setTitleBarColor(Color.parseColor("#846EFF"));
        uiConfig.setBottomBarColor(Color.parseColor("#F5F5F5"));
        uiConfig.setBackgroundColor(Color.WHITE);
        uiConfig.setSelectMode(1);
        uiConfig.setMargin(0);
        // Each provider method constructs a fresh view for the Context passed in; the bottom bar
        // here is a WXBottomBar2.
        uiConfig.setUiProvider(new PickerUiProvider(){
            @Override
            public PickerControllerView getTitleBar(Context context){
                // The second complete-button color is the same RGB with 0x50 alpha in Android's
                // #AARRGGBB form, which is 80 of 255, about 31 percent opacity.
                WXTitleBar3  titleBar = new WXTitleBar3 (context);
                /*设置完成按钮文本*/
                titleBar.setCompleteText("下一步");
                /*设置返回按钮资源*/
                titleBar.setBackDrawables((Drawable) null, (Drawable) null);
                /*设置按钮颜色*/
                titleBar.setCompleteButtonColors(Color.parseColor("#846EFF"),Color.parseColor("#50846EFF"));
                titleBar.setCompleteButtonGradient(); //我这里选择渐变色
                /*设置是否显示目录三角箭头*/
                titleBar.setShowArrow(true);
                /*是否可点击切换文件夹*/
                titleBar.setCanToggleFolderList(true);
                return titleBar;
            }

            @Override
            public PickerItemView getItemView(Context context) {
                return new CustomPickerItem(context);
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                /*底部控制器 可自行实现 继承 PickerControllerView*/
                return new WXBottomBar2(context);
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return new CustomPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                /*截图控制器*/
                return new CustomCropControllerView(context);
            }

            // Reuses the base provider's folder row and only recolors its selection indicator. The
            // cast requires super to return a WXFolderItemView, otherwise it throws
            // ClassCastException.
            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                /*自定义文件夹选中对号*/
                WXFolderItemView folderItemView = (WXFolderItemView) super.getFolderItemView(context);
                folderItemView.setIndicatorColor(Color.parseColor("#846EFF"));
                return folderItemView;
            }
        });
        return uiConfig;
    }
}
