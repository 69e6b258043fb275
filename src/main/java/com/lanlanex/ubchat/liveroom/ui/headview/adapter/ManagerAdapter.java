/*
 * Shows management functions as a mixed list of title rows (type 1) and icon-plus-name rows (type
 * 2); BaseMultiItemQuickAdapter picks the row layout from the item type each FuncResEntity
 * reports.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FuncResEntity;

import java.util.List;

public class ManagerAdapter extends BaseMultiItemQuickAdapter<FuncResEntity, BaseViewHolder> {

    public ManagerAdapter(List<FuncResEntity> data) {
        super(data);
        addItemType(1, R.layout.item_live_room_dialog_manager1);
        addItemType(2, R.layout.item_live_room_dialog_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncResEntity item) {

        // Type 1 sets only the title. Type 2 loads its icon through loadGifImage, so res may point
        // at an animated image. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.getName());
                break;
            case 2:
                ImageView iv_func = helper.getView(R.id.iv_func);
                TextView tvName = helper.getView(R.id.tv_name);
                ImageLoaderManager.getInstance().loadGifImage(helper.itemView.getContext(), item.getRes(), iv_func);
                tvName.setText(item.getName());
                break;
            default:
                break;
        }
    }

}
