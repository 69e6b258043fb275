// Stand-in for YImagePicker (app-modified, not served): one cell of the picker grid: the thumbnail (drawn by the
// presenter), the selection number and a video mark.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class PickerItemView extends FrameLayout {
    protected final ImageView imageView;
    protected final TextView checkView;
    protected final TextView videoView;
    private int markColor = Color.parseColor("#846EFF");

    public PickerItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new TextView(context);
        checkView.setGravity(Gravity.CENTER);
        checkView.setTextColor(Color.WHITE);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        videoView = new TextView(context);
        videoView.setTextColor(Color.WHITE);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    protected void setMarkColor(int color) {
        markColor = color;
    }

    /** Shows the item; index is its place in the selection (1-based), 0 when not selected. */
    public void bind(ImageItem item, IPickerPresenter presenter, int size, int index) {
        presenter.displayImage(imageView, item, size, true);
        checkView.setText(index > 0 ? String.valueOf(index) : "○");
        checkView.setBackgroundColor(index > 0 ? markColor : Color.TRANSPARENT);
        videoView.setText(item.isVideo() ? String.format("%d:%02d", item.duration / 60000, item.duration / 1000 % 60) : "");
    }
}
