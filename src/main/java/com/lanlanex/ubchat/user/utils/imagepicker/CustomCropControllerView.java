/*
 * Customizes the crop screen of the ypx image picker. It sets its own layout and wires that
 * layout's close image to the base class's c(). It hands the layout's OK image back as the view
 * that completes the crop.
 */
package com.lanlanex.ubchat.user.utils.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ypx.imagepicker.utils.f;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.widget.cropimage.CropImageView;
import com.lanlanex.ubchat.user.R;

/**
 * 裁剪控制器
 **/

public class CustomCropControllerView extends SingleCropControllerView {


    public CustomCropControllerView(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_custom_crop;
    }

    private ImageView closeImage;
    private ImageView okImage;

    /**
     * Both image fields are set only here, from the inflated layout, so getCompleteView returns
     * null until this has run.
     */
    @Override
    protected void a(View view) {
        closeImage = view.findViewById(R.id.mCloseImg);
        okImage = view.findViewById(R.id.mOkImg);
        closeImage.setOnClickListener((v) -> {
            c();
        });
    }


    /**
     * The cast needs getContext() to be an Activity, otherwise it throws ClassCastException.
     */
    @Override
    public void a() {
        f.a((Activity) getContext(), -16777216);
    }

    /**
     * Only the bottom margin is written. The crop view is unused, and the other margins keep
     * whatever the passed params already hold.
     */
    @Override
    public void a(CropImageView cropImageView, ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.bottomMargin = a(60.0F);
    }

    @Override
    public View getCompleteView() {
        return okImage;
    }
}
