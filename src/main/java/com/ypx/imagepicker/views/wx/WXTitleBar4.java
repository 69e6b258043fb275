/*
 * Simpler title bar for the picker with a back icon, a title and a complete button, and no folder
 * arrow. initViews looks up the child views and builds the default styling, so the other methods
 * need it to have run first. The styling setters store drawables, colors and text in fields that
 * updateCompleteButton reads when it repaints the button from the current selection. No view is
 * offered for folder toggling or preview, and the arrow and image-set hooks do nothing.
 */
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.utils.DrawableUtils;
import com.ypx.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

public class WXTitleBar4 extends PickerControllerView {
    private ImageView backView;
    private TextView titleText;
    private TextView titleText2;
    private TextView completeButton;
    private Drawable enabledBackground;
    private Drawable disabledBackground;
    private String completeText;
    private int enabledTextColor;
    private int disabledTextColor;
    private boolean canToggleFolderList;

    public WXTitleBar4(Context context) {
        super(context);
    }

    @Override
    public int getViewHeight() {
        return dp(50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_default_titlebar3;
    }

    public interface VideoClickCallback {
        void onTitleClick();
    }

    private VideoClickCallback videoClickCallback;

    public void setVideoClickCallback(VideoClickCallback videoClickCallback) {
        this.videoClickCallback = videoClickCallback;
    }

    @Override
    protected void initViews(final View view) {
        // titleText2 is looked up but receives no styling or listener here.
        titleText = view.findViewById(R.id.tv_title);
        titleText2 = view.findViewById(R.id.tv_title2);
        backView = view.findViewById(R.id.iv_back);
        completeButton = view.findViewById(R.id.tv_rightBtn);
        setBackgroundColor(getResources().getColor(R.color.white_F5));
        completeText = getContext().getString(R.string.picker_str_title_right);
        // The enabled background is the theme color with 2dp corners; the disabled one keeps the
        // same RGB at alpha 100, e.g. theme 0xFF33AA55 gives 0x6433AA55.
        enabledBackground = DrawableUtils.createRoundedDrawable(getThemeColor(), dp(2));
        disabledBackground =
                DrawableUtils.createRoundedDrawable(
                        Color.argb(
                                100,
                                Color.red(getThemeColor()),
                                Color.green(getThemeColor()),
                                Color.blue(getThemeColor())),
                        dp(2));
        disabledTextColor = Color.WHITE;
        enabledTextColor = Color.WHITE;
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public View getCanClickToIntentPreviewView() {
        // Returning null offers no preview view.
        return null;
    }

    @Override
    public View getCanClickToCompleteView() {
        return completeButton;
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        // Always null, so this bar never acts as the folder-list toggle, whatever
        // canToggleFolderList holds.
        return null;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * There is no arrow in this bar, so there is nothing to rotate.
     */
    @Override
    public void setArrowRotated(boolean rotated) {
    }

    /**
     * The title is left as set by setTitle whatever the image set.
     */
    @Override
    public void updateTitleForImageSet(ImageSet currentImageSet) {
    }

    @Override
    public void updateCompleteButton(
            ArrayList<ImageItem> selectImages, BaseSelectConfig selectOptions) {

        // Single-pick with auto-complete hides the button and skips any further update.
        if (selectOptions.getMaxCount() <= 1 && selectOptions.isSinglePickAutoComplete()) {
            completeButton.setVisibility(GONE);
            return;
        }
        completeButton.setVisibility(VISIBLE);
        // A null or empty selection shows the bare text and the disabled colors; otherwise the
        // count is appended, e.g. "Done", 2 selected, max 5 gives "Done(2/5)".
        if (selectImages == null || selectImages.size() == 0) {
            completeButton.setEnabled(false);
            completeButton.setText(completeText);
            completeButton.setTextColor(disabledTextColor);
            completeButton.setBackground(disabledBackground);
        } else {
            completeButton.setEnabled(true);
            completeButton.setTextColor(enabledTextColor);
            completeButton.setText(
                    String.format(
                            "%s(%d/%d)",
                            completeText, selectImages.size(), selectOptions.getMaxCount()));
            completeButton.setBackground(enabledBackground);
        }
    }

    /**
     * The title's parent in the layout must stay a LinearLayout, or the cast throws.
     */
    public void centerTitle() {
        ((LinearLayout)titleText.getParent()).setGravity(Gravity.CENTER);
    }

    public void setBackIconID(int resId) {
        backView.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setCanToggleFolderList(boolean canToggleFolderList) {
        this.canToggleFolderList = canToggleFolderList;
    }

    /**
     * The disabled background applies immediately; the enabled one is used on the next update with
     * a selection.
     */
    public void setCompleteBackgrounds(Drawable enabledBackground, Drawable disabledBackground) {
        this.enabledBackground = enabledBackground;
        this.disabledBackground = disabledBackground;
        completeButton.setBackground(disabledBackground);
    }

    public void setCompleteText(String completeText) {
        this.completeText = completeText;
        completeButton.setText(completeText);
    }

    /**
     * Only the disabled color is shown now; the enabled one waits for the next non-empty update.
     */
    public void setCompleteTextColors(int enabledTextColor, int disabledTextColor) {
        this.enabledTextColor = enabledTextColor;
        this.disabledTextColor = disabledTextColor;
        completeButton.setTextColor(disabledTextColor);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * A null back drawable keeps the current icon.
     */
    public void setBackDrawables(Drawable back, Drawable pressed) {
        if (back != null) {
            backView.setImageDrawable(back);
        }
    }

    public void setCompleteButtonColors(int enabledColor, int disabledColor) {
        setCompleteBackgrounds(DrawableUtils.createRoundedDrawable(enabledColor, dp(2)), DrawableUtils.createRoundedDrawable(disabledColor, dp(2)));
    }

    /**
     * This replaces only the enabled background with a left-to-right fade from the theme color to
     * its alpha-200 version; a later setCompleteBackgrounds overwrites it.
     */
    public void setCompleteButtonGradient() {
        enabledBackground = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getThemeColor(), Color.argb(200, Color.red(getThemeColor()), Color.green(getThemeColor()), Color.blue(getThemeColor()))});
        ((android.graphics.drawable.GradientDrawable) enabledBackground).setCornerRadius(dp(2));
    }
}
