/*
 * Shows frame/medal items in a dialog grid, where rows with can_set of 1 show a selectable
 * checkmark. The current choice is held in selectedPosition and compared with each row's adapter
 * position while binding. Rows with other can_set values hide the checkmark and get a dimmed
 * background drawable.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FrameMedalItemEntity;

public class MedalDialogAdapter extends BaseQuickAdapter<FrameMedalItemEntity, BaseViewHolder> {

    /**
     * -1 means nothing is selected, because no adapter position is ever -1.
     */
    private int selectedPosition = -1;

    public MedalDialogAdapter() {
        super(R.layout.dialog_medal_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrameMedalItemEntity item) {
        bindMedalItem(helper, item);
    }

    protected void bindMedalItem(BaseViewHolder holder, FrameMedalItemEntity info) {
        ImageView ivContent = holder.getView(R.id.iv_content);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        View bgView = holder.getView(R.id.view_bg);
        ConstraintLayout clContent = holder.getView(R.id.cl_content);
        ImageLoaderManager.getInstance().loadImage(mContext, info.getImg(), ivContent);
        // A can_set of 1 shows the selector and a transparent overlay. Any other value hides the
        // selector and covers the item with bg_item_intimacy_list_3_2.
        if(info.getCan_set() == 1) {
            ivSelect.setVisibility(View.VISIBLE);
            if(holder.getAdapterPosition() == selectedPosition) {
                ivSelect.setImageResource(R.mipmap.icon_user_dress_selected);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_user_dress_normal);
            }
            bgView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            ivSelect.setVisibility(View.GONE);
            bgView.setBackgroundResource(R.drawable.bg_item_intimacy_list_3_2);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected row switches back to the
     * normal icon. For example, after setSelectedPosition(2) only row 2 shows the selected icon.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
