/*
 * Binds RoomManagerEntity items to room-manager rows showing avatar and nickname. Each row's
 * tv_relieve button is registered with the base adapter, so its taps reach the adapter's
 * item-child click listener with the row position.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.RoomManagerEntity;

/**
 * @des 房管类
 */

public class RoomManagerAdapter extends BaseQuickAdapter<RoomManagerEntity, BaseViewHolder> {

    public RoomManagerAdapter() {
        super(R.layout.my_recycle_item_room_manager);
    }

    @Override
    protected void convert( BaseViewHolder holder, RoomManagerEntity item) {
        bindManager(holder,item);
    }

    protected void bindManager(BaseViewHolder holder, RoomManagerEntity item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoaderManager.getInstance().loadListImage(mContext,item.getHeadimage(),ivHead);
        holder.setText(R.id.tv_nick_name,item.getNickname());
        // This is the only interactive element bound here; the actual action lives in whatever
        // item-child listener the caller attaches.
        holder.addOnClickListener(R.id.tv_relieve);
    }
}
