/*
 * Builds a vertical, centred header in code: an image loaded from a mipmap resource without a
 * placeholder, and a tip text that starts at the pull prompt. Only two overrides act, and both
 * change that tip text. One sets it from the RefreshState it receives, and the other sets it from
 * a success flag and returns a delay. The remaining overrides of g are empty, and getView hands
 * this layout itself to the refresh library.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;

/**
 * SmartRefreshLayout pull-to-refresh header (loading image and tip text), the counterpart of
 * TomatoFooter.
 */
public class TomatoHeader extends LinearLayout implements g {

    private TextView tipsText;
    private ImageView loadingImage;

    public TomatoHeader(Context context) {
        this(context, null);
    }

    public TomatoHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TomatoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        loadingImage = new ImageView(context);
        addView(loadingImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipsText = new TextView(context);
        tipsText.setText("下拉刷新");
        addView(tipsText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.loadmore_loding, loadingImage);
    }

    /**
     * Colours sent by the refresh layout are ignored, so the header keeps its default look.
     */
    @Override
    public void setPrimaryColors(int... primaryColors) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * These overrides have empty bodies, so the heights, offsets and percentages they receive
     * never alter the header.
     */
    @Override
    public void a(j refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void b(j refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void a(float percent, int offset, int height) {
    }

    @Override
    public void a(i kernel, int height, int extendedHeight) {
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int extendedHeight) {
    }

    @Override
    public void a(j refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only ReleaseToRefresh and Refreshing have their own tips. Every other state, including
        // the one after a finished refresh, puts back the initial pull prompt.
        switch (newState) {
            case ReleaseToRefresh:
                tipsText.setText("松开立即刷新");
                break;
            case Refreshing:
                tipsText.setText("正在刷新...");
                break;
            default:
                tipsText.setText("下拉刷新");
                break;
        }
    }

    @Override
    public int a(j refreshLayout, boolean success) {
        // The result text stays until the next state change resets it through the switch above.
        tipsText.setText(success ? "刷新完成" : "刷新失败");
        // delay in ms before the header springs back
        return 500;
    }

    @Override
    public boolean a() {
        return false;
    }
}
