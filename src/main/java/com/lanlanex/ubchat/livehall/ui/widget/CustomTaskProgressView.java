/*
 * Task progress row: a title, a progress count and a line of coin icons. setData reads size,
 * progress and type from a ProgressViewEntity, picks the title from the type, and rebuilds the
 * icon row. The icon spacing comes from the screen width, and icons up to the progress count are
 * drawn fully opaque.
 */
package com.lanlanex.ubchat.livehall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.common.data.model.ProgressViewEntity;

/**
 * 自定义带进度的图标
 */
public class CustomTaskProgressView extends LinearLayout {


    private TextView titleText,progressText;
    /**
     * Recomputed on every setData call and used only inside it.
     */
    private int spacing;

    public CustomTaskProgressView(Context context) {
        this(context, null);
    }

    public CustomTaskProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and caches the two text views that setData writes to, so
     * it must run before setData.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hall_activity_task_list_progress_view, this);
        titleText = findViewById(R.id.tv_title);
        progressText = findViewById(R.id.tv_progress);
    }


    /**
     * 设置数据
     *
     * @param entity
     */
    public void setData(ProgressViewEntity entity) {

        // The entity must not be null. size is one more than the number of icons drawn.
        int size = entity.getSize();
        int progressNum = entity.getProgressNum();
        int type = entity.getType();

        titleText.setText(getTaskTitle(type));

        progressText.setText(formatProgress(size,progressNum));

        //进度视图
        LinearLayout llGroup = findViewById(R.id.ll_group);
        // Clears icons from any earlier setData call, so repeated calls replace the row instead of
        // appending to it.
        llGroup.removeAllViews();


        //总view的宽 -左右边距 -item的宽 = 间距
        int space =  ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(32.0F) - ConvertUtils.dp2px((float) (size * 28));

        //平分space
        spacing = size > 1 ? space / ((size - 1) * 2) : 0;

        // Draws size - 1 icons. A size of 0 or 1 leaves the row empty.
        for (int i = 0; i < size - 1; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = ConvertUtils.dp2px(28.0F);
            params.width = ConvertUtils.dp2px(28.0F);
            view.setAlpha(0.3f);
            // The first icon gets a fixed 19 dp left margin instead of the computed spacing.
            if (i == 0) {
                params.setMargins(ConvertUtils.dp2px(19.0F), 0, spacing, 0);
            } else {
                params.setMargins(spacing, 0, spacing, 0);
            }
            // Icons with an index below progressNum become fully opaque. For example, progressNum
            // 2 lights icons 0 and 1 and leaves the rest at 0.3.
            if (i < progressNum) {
                view.setAlpha(1f);
            }

            view.setImageResource(R.mipmap.hall_icon_gold_coin_min);
            llGroup.addView(view, params);
        }
    }

    /**
     * 生成进度文字，如 (已完成/总数)
     */
    private String formatProgress(int size,int progressNum) {
        // For size 5 and progressNum 2, this gives "(2/4)", which matches the icon count.
        return "("+progressNum+"/"+(size-1)+")";
    }

    /**
     * 获取标题
     *
     * @param type
     * @return
     */
    private String getTaskTitle(int type) {
        // Any type other than 1, 2 or 3 gives an empty title.
        if (type == 1) {
            return "新手任务";
        } else if (type == 2) {
            return "每日语音房基础任务";
        } else if (type == 3) {
            return "每日动态任务";
        }
        return "";
    }
}
