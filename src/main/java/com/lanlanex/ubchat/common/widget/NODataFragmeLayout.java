/*
 * Switches between a data view and an inflated empty-state view, judging emptiness through an
 * EmptyChecker found in the data view. The XML child serves as the data view. onFinishInflate
 * appends the empty layout, applies the hint text, image and top margin read from attributes, and
 * locates the checker. A global layout listener then calls updateVisibility after each layout
 * pass. That method weighs emptiness, the shared LoadingDialog2 state and the data view's
 * visibility to decide which child is shown.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.utils.AppLogger;

/**
 * 无数据展示页面
 */
public class NODataFragmeLayout extends FrameLayout {

    private final boolean showTips;//判断是否有tips

    private final String hintText;

    private final int bgResId;

    private final float tipsTopMargin;

    private ImageView bgImage;
    private TextView tipText;

    private EmptyChecker emptyChecker;


    /**
     * This is the only constructor and it takes an AttributeSet, so the view is built from XML.
     * Attributes are read here because onFinishInflate, which uses them, runs later.
     */
    public NODataFragmeLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        showTips = false;
        //获取添加的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NODataFragmeLayout);
        hintText = typedArray.getString(R.styleable.NODataFragmeLayout_content_hiht);
        // A missing background attribute yields -1, which setHihtBg ignores because it only
        // accepts ids above zero.
        bgResId = typedArray.getResourceId(R.styleable.NODataFragmeLayout_background_hiht, -1);
        tipsTopMargin = typedArray.getDimension(R.styleable.NODataFragmeLayout_tips_to_top, 0);
        AppLogger.logError("--iconMarginTop----" + tipsTopMargin);
        // The TypedArray is recycled only after every value has been copied into the final fields.
        typedArray.recycle();
        // The listener stays registered for the view's lifetime, so updateVisibility runs on every
        // global layout, including layouts it triggers itself. The visibility checks below stop
        // repeated calls from toggling again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateVisibility();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating after the XML children places the empty layout after them. With one declared
        // child, the data view is therefore child 0 and the empty view child 1.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, this, true);
        //初始化控件
        tipText = findViewById(R.id.tv_hiht);
        bgImage = findViewById(R.id.iv_hiht_bg);
        //设置获取到的属性值
        setHihtBg(bgResId);
        setHihtText(hintText);
        // The margin only takes effect when the image sits in a LinearLayout; other parameter
        // types are set back unchanged.
        if (tipsTopMargin > 0) {
            ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = (int) tipsTopMargin;
            }
            bgImage.setLayoutParams(layoutParams);
        }

        // Exactly two children are required, and child 0 is cast to ViewGroup, so the data view
        // must be one. If no checker is found, updateVisibility does nothing.
        if (getChildCount() == 2) {
            ViewGroup dataView = (ViewGroup) getChildAt(0);
            if (dataView instanceof EmptyChecker) {
                emptyChecker = (EmptyChecker) dataView;
            } else {
                emptyChecker = findEmptyChecker(dataView);
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first descendant which is both an
     * EmptyChecker and a ViewGroup. An EmptyChecker that is not a ViewGroup is neither returned
     * nor searched, and null comes back when nothing matches.
     */
    private EmptyChecker findEmptyChecker(ViewGroup dataView) {

        for (int i = 0; i < dataView.getChildCount(); i++) {
            if (!(dataView.getChildAt(i) instanceof EmptyChecker) &&
                    dataView.getChildAt(i) instanceof ViewGroup) {
                EmptyChecker found = findEmptyChecker((ViewGroup) dataView.getChildAt(i));
                if (found != null) {
                    return found;
                }
            } else if (dataView.getChildAt(i) instanceof EmptyChecker &&
                    dataView.getChildAt(i) instanceof ViewGroup) {
                return (EmptyChecker) dataView.getChildAt(i);
            }
        }
        return null;
    }


    public void updateVisibility() {
        if (getChildCount() == 2) {
            if (emptyChecker != null) {
                final View dataView = getChildAt(0);
                final View emptyView = getChildAt(1);

                // While the data is empty and the loading dialog is up, both children are hidden.
                // INVISIBLE rather than GONE lets the next branch run once the dialog is gone.
                if (emptyChecker.isEmpty() && LoadingDialog2.isShowing()) {
                    dataView.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else if (emptyChecker.isEmpty() && dataView.getVisibility() != GONE) {
                    LoadingDialog2.dismiss();
                    dataView.setVisibility(View.GONE);
                    emptyView.setVisibility(VISIBLE);
                } else if (!emptyChecker.isEmpty() && dataView.getVisibility() != VISIBLE) {
                    dataView.setVisibility(View.VISIBLE);
                    dataView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            dataView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            LoadingDialog2.dismiss();
                            emptyView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Implemented by data views that can report emptiness, as NoDataRecyclerView does through its
     * adapter.
     */
    public interface EmptyChecker {

        public boolean isEmpty();

    }

    public void setHihtText(String hihtText) {
        tipText.setText(hihtText);
    }

    public void setHihtBg(int bgId) {
        // Zero or negative ids, including the -1 default, leave the current image untouched.
        if (bgId > 0) {
            bgImage.setImageResource(bgId);
        }
    }

}
