/*
 * Title bar for the picker with a back icon, two tab titles, a folder arrow on the first tab and a
 * complete button. initViews looks up the child views and builds the default styling, so every
 * other method needs it to have run first. The styling setters store drawables, colors and text in
 * fields, and updateCompleteButton reads them each time it repaints the button from the current
 * selection. The canToggleFolderList flag decides whether the title root is offered as the
 * folder-list toggle and whether updateTitleForImageSet changes the title.
 */
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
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

public class WXTitleBar3 extends PickerControllerView {
    private ImageView backView;
    private TextView titleText;
    private TextView titleText2;
    private ImageView arrowView;
    private TextView completeButton;
    private Drawable enabledBackground;
    private Drawable disabledBackground;
    private String completeText;
    private int enabledTextColor;
    private int disabledTextColor;
    private boolean canToggleFolderList;

    public WXTitleBar3(Context context) {
        super(context);
    }

    @Override
    public int getViewHeight() {
        return dp(50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_default_titlebar2;
    }

    /**
     * The tab is read back from the arrow's visibility: VISIBLE gives 0, INVISIBLE or GONE gives
     * 1. Because initViews hides the arrow with GONE, this reports 1 until setSelectedTab(0) or
     * setShowArrow(true) runs.
     */
    public int getSelectedTab() {
        return arrowView.getVisibility() == VISIBLE ? 0 : 1;
    }

    public void setSelectedTab(int tab) {
        // The selected title gets 16sp and black, the other 14sp and dark gray; for tab 1,
        // titleText is 14sp gray and titleText2 is 16sp black.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tab == 0 ? 16 : 14);
        titleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tab == 1 ? 16 : 14);
        // INVISIBLE rather than GONE keeps the arrow's space, so the titles do not shift when tabs
        // switch.
        arrowView.setVisibility(tab == 0 ? VISIBLE : INVISIBLE);
        // Resets any 180° rotation from setArrowRotated so the arrow points down again when tab 0
        // is shown later.
        if (tab == 1) {
            arrowView.setRotation(0);
        }
        titleText
                .setTextColor(
                        getContext()
                                .getResources()
                                .getColor(
                                        tab == 0 ?
                                                android.R.color.black :
                                                android.R.color.darker_gray));
        titleText2
                .setTextColor(
                        getContext()
                                .getResources()
                                .getColor(
                                        tab == 1 ?
                                                android.R.color.black :
                                                android.R.color.darker_gray));
    }

    /**
     * Receives clicks on the second title, which is wired in initViews.
     */
    public interface VideoClickCallback {
        void onTitleClick();
    }

    private VideoClickCallback videoClickCallback;

    public void setVideoClickCallback(VideoClickCallback videoClickCallback) {
        this.videoClickCallback = videoClickCallback;
    }

    @Override
    protected void initViews(final View view) {
        titleText = view.findViewById(R.id.tv_title);
        titleText2 = view.findViewById(R.id.tv_title2);
        arrowView = view.findViewById(R.id.mSetArrowImg);
        backView = view.findViewById(R.id.iv_back);
        completeButton = view.findViewById(R.id.tv_rightBtn);
        // The arrow starts hidden and the secondary title root is removed from layout, so callers
        // must opt in to both.
        setShowArrow(false);
        view.findViewById(R.id.mTitleRoot2).setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.white_F5));
        setImageSetArrowIconID(R.mipmap.picker_arrow_down);
        completeText = getContext().getString(R.string.picker_str_title_right);
        // The enabled background is the theme color with 2dp corners; the disabled one keeps the
        // same RGB at alpha 100 of 255, e.g. theme 0xFF33AA55 gives 0x6433AA55.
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
        // The callback is checked for null on each click, so clicks before setVideoClickCallback
        // do nothing.
        findViewById(R.id.tv_title2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoClickCallback != null) {
                    videoClickCallback.onTitleClick();
                }
            }
        });
    }

    @Override
    public View getCanClickToIntentPreviewView() {
        // Returning null offers no view for opening the preview.
        return null;
    }

    @Override
    public View getCanClickToCompleteView() {
        return completeButton;
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        // The flag is read on every call, so the title root is the folder toggle only while
        // setCanToggleFolderList(true) is in effect.
        return canToggleFolderList ? findViewById(R.id.mTitleRoot) : null;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setArrowRotated(boolean rotated) {
        arrowView.setRotation(rotated ? 180 : 0);
    }

    @Override
    public void updateTitleForImageSet(ImageSet currentImageSet) {
        // Short-circuit order matters: with toggling off, currentImageSet is never dereferenced,
        // so null passes; with it on, only an all-video set replaces the title with the fixed
        // literal.
        if (!canToggleFolderList || !currentImageSet.isAllVideo()) return;
        titleText.setText("照片");
    }

    @Override
    public void updateCompleteButton(
            ArrayList<ImageItem> selectImages, BaseSelectConfig selectOptions) {

        // A single-pick config that completes automatically needs no button, so it is hidden and
        // nothing else is updated.
        if (selectOptions.getMaxCount() <= 1 && selectOptions.isSinglePickAutoComplete()) {
            completeButton.setVisibility(GONE);
            return;
        }
        completeButton.setVisibility(VISIBLE);
        // A null or empty selection shows the bare text and the disabled colors; otherwise the
        // count is appended, e.g. completeText "Done", 3 selected, max 9 gives "Done(3/9)".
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
     * The cast requires the title's parent in the layout to stay a LinearLayout, otherwise a
     * ClassCastException is thrown.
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
     * The disabled background is shown at once; the enabled one appears only on the next
     * updateCompleteButton with a non-empty selection.
     */
    public void setCompleteBackgrounds(Drawable enabledBackground, Drawable disabledBackground) {
        this.enabledBackground = enabledBackground;
        this.disabledBackground = disabledBackground;
        completeButton.setBackground(disabledBackground);
    }

    /**
     * The new text stays bare until updateCompleteButton appends a count for a non-empty
     * selection.
     */
    public void setCompleteText(String completeText) {
        this.completeText = completeText;
        completeButton.setText(completeText);
    }

    public void setCompleteTextColors(int enabledTextColor, int disabledTextColor) {
        this.enabledTextColor = enabledTextColor;
        this.disabledTextColor = disabledTextColor;
        completeButton.setTextColor(disabledTextColor);
    }

    public void setImageSetArrowIconID(int resId) {
        arrowView.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setShowArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The arrow is tinted with the same color so it matches the title.
     */
    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
        arrowView.setColorFilter(color);
    }

    /**
     * A null back drawable leaves the current icon in place.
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
     * This replaces only the enabled background, fading left to right from the theme color to its
     * alpha-200 version; a later setCompleteBackgrounds or setCompleteButtonColors overwrites it,
     * and it shows on the next updateCompleteButton with a selection.
     */
    public void setCompleteButtonGradient() {
        enabledBackground = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getThemeColor(), Color.argb(200, Color.red(getThemeColor()), Color.green(getThemeColor()), Color.blue(getThemeColor()))});
        ((android.graphics.drawable.GradientDrawable) enabledBackground).setCornerRadius(dp(2));
    }
}
