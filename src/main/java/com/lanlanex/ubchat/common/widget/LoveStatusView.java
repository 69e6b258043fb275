/*
 * Builds a row of icons showing an intimacy level. The entity supplies the icon count, a 1-based
 * type that picks the icon set, and how many icons count as reached. showProgress clears the row,
 * including the layout inflated at construction, and adds one sized ImageView per icon.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.data.model.ProgressViewEntity;
import com.lanlanex.ubchat.common.utils.RelationUtils;

/**
 * 亲密值状态: 按级别显示星星个数与进度
 */
public class LoveStatusView extends LinearLayout {

    public LoveStatusView(Context context) {
        this(context, null);
    }

    public LoveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).
                inflate(R.layout.common_love_view_status, this);
    }

    /**
     * 进度区分开  一个是头像中的   一个是亲密关系数据列表的
     *
     * @param entity   级别与进度
     * @param height   图标高度
     * @param width    图标宽度
     * @param isAvatar 是否用于头像中
     */
    public void showProgress(ProgressViewEntity entity,
                             float height,
                             float width, boolean isAvatar) {
        // Removing all views also drops the layout inflated by initView, so the row holds only the
        // icons added below.
        removeAllViews();
        for (int i = 0; i < entity.getSize(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new
                    LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // height and width are dp values converted to pixels, and each icon gets a 1 dp margin
            // on its left and right.
            layoutParams.height = ConvertUtils.dp2px(height);
            layoutParams.width = ConvertUtils.dp2px(width);
            layoutParams.setMargins(ConvertUtils.dp2px(1.0F), 0, ConvertUtils.dp2px(1.0F), 0);
            if (isAvatar) {
                // Type is 1-based, so type 1 reads index 0 of each icon array.
                imageView.setImageResource(RelationUtils.RELATION_AVATAR_ICONS[entity.getType() - 1]);
            } else {
                imageView.setImageResource(RelationUtils.RELATION_LIST_ICONS[entity.getType() - 1]);
            }
            //已达到的进度显示选中图标
            if (i < entity.getProgressNum()) {
                // Reached icons always come from the selected list array, whatever isAvatar says.
                // For example, size 5 with progress 3 shows three selected icons followed by two
                // plain ones.
                imageView.setImageResource(RelationUtils.RELATION_LIST_ICONS_SELECTED[entity.getType() - 1]);
            }
            addView(imageView, layoutParams);
        }
    }
}
