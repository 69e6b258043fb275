// Stand-in for YImagePicker (app-modified, not served): a title or bottom bar of the picker screen. It inflates
// getLayoutId() (0: none) and hands the view to initViews; the screen wires the views it returns.
package com.ypx.imagepicker.views.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

public abstract class PickerControllerView extends FrameLayout {
    private int themeColor = Color.parseColor("#846EFF");

    public PickerControllerView(Context context) {
        super(context);
        View view = getLayoutId() == 0 ? this : LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews(view);
    }

    public abstract int getViewHeight();

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public abstract View getCanClickToCompleteView();

    public abstract View getCanClickToIntentPreviewView();

    public abstract View getCanClickToToggleFolderListView();

    public abstract void setTitle(String title);

    public abstract void setArrowRotated(boolean rotated);

    public abstract void updateTitleForImageSet(ImageSet imageSet);

    public abstract void updateCompleteButton(ArrayList<ImageItem> selectedList, BaseSelectConfig config);

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int color) {
        themeColor = color;
    }

    protected void onBackPressed() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }
}
