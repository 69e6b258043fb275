// Stand-in for YImagePicker (app-modified, not served): the bar of the crop screen. Obfuscated members:
// a(View) initView, a() setStatusBar, a(CropImageView, MarginLayoutParams) setCropViewParams, c() back, a(float) dp.
package com.ypx.imagepicker.views.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ypx.imagepicker.widget.cropimage.CropImageView;

public abstract class SingleCropControllerView extends FrameLayout {
    public SingleCropControllerView(Context context) {
        super(context);
        a(LayoutInflater.from(context).inflate(getLayoutId(), this, true));
    }

    protected abstract int getLayoutId();

    protected abstract void a(View view);

    public abstract void a();

    public abstract void a(CropImageView cropImageView, ViewGroup.MarginLayoutParams params);

    public abstract View getCompleteView();

    protected void c() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    protected int a(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
