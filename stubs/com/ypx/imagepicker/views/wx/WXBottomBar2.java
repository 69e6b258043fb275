// Stand-in for YImagePicker's app-added bottom bar (not served): a "preview" button under the grid.
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

public class WXBottomBar2 extends PickerControllerView {
    private TextView previewButton;

    public WXBottomBar2(Context context) {
        super(context);
    }

    @Override
    public int getViewHeight() {
        return dp(50);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        previewButton = new TextView(getContext());
        previewButton.setText("预览");
        previewButton.setGravity(Gravity.CENTER_VERTICAL);
        addView(previewButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getCanClickToCompleteView() {
        return null;
    }

    @Override
    public View getCanClickToIntentPreviewView() {
        return previewButton;
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        return null;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setArrowRotated(boolean rotated) {
    }

    @Override
    public void updateTitleForImageSet(ImageSet imageSet) {
    }

    @Override
    public void updateCompleteButton(ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        previewButton.setEnabled(!selectedList.isEmpty());
        previewButton.setText(selectedList.isEmpty() ? "预览" : "预览(" + selectedList.size() + ")");
    }
}
