/*
 * A load-more footer for the SmartRefresh layout, built from an inflated layout that holds a tip
 * text and a loading image. It returns itself from getView and reports SpinnerStyle.Translate as
 * its spinner style. The overload that receives RefreshState values sets the tip text from the new
 * state. The overload with a success flag shows a toast when the flag is false, and the one with a
 * no-more-data flag clears the footer's child views.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.ToastHelper;

public class TomatoFooter extends LinearLayout implements f {

    private TextView tipsText;
    private ImageView loadingImage;

    public TomatoFooter(Context context) {
        this(context, null);
    }

    public TomatoFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TomatoFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, then added with MATCH_PARENT sizes and a weight of 17, so the
        // XML root's layout attributes are not used.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_loading_footer, null);
        loadingImage = (ImageView) layout.findViewById(R.id.iv_loading);
        // The arrow image set here is followed by a request to load the load-more resource into
        // the same ImageView through ImageLoaderManager.
        loadingImage.setImageResource(R.mipmap.ic_refresh_footer_up);
        tipsText = (TextView) layout.findViewById(R.id.tv_tips);
        tipsText.setText("上拉加载");

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 17.0f);
        addView(layout, params);

        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.loadmore_loding, loadingImage);
    }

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
        kernel.a().L(false);
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int extendedHeight) {

    }

    @Override
    public void a(j refreshLayout, RefreshState oldState, RefreshState newState) {

        // Loading hides the tip text, ReleaseToLoad tells the user to let go, and every other
        // state shows the pull-up prompt.
        switch (newState) {
            case PullUpToLoad:
                tipsText.setText("上拉加载");
                break;
            case Loading:
                tipsText.setVisibility(GONE);
                break;
            case ReleaseToLoad:
                tipsText.setText("松手即可加载");
                break;
            default:
                tipsText.setText("上拉加载");
                break;
        }
    }

    @Override
    public int a(j refreshLayout, boolean success) {

        // A false flag shows a toast saying loading failed; 500 is returned either way.
        if (!success) {
            ToastHelper.showText("加载失败");
        }

        return 500;//延迟500毫秒之后再弹回
    }


    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(boolean noMoreData) {
        // When the flag is set, the inflated layout is removed and the footer is left empty; the
        // flag is returned unchanged.
        if (noMoreData) {
            removeAllViews();
        }
        return noMoreData;

    }
}
