/*
 * Binds each small-room entry to the same row layout as the hall recommendations: title, audience
 * count and the poster loaded with Glide.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.XwRoomListEntity;

/**
 * 小窝房间列表: poster, title and audience per room.
 */
public class HallXWAdapter extends BaseQuickAdapter<XwRoomListEntity, BaseViewHolder> {

    public HallXWAdapter() {
        super(R.layout.hall_recommend_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, XwRoomListEntity item) {
        helper.setText(R.id.tv_title, item.mobile_live_title);
        // The count is turned into text first, because an int passed to setText would be taken as
        // a string resource id.
        helper.setText(R.id.tv_user_amount, String.valueOf(item.usercount));
        Glide.with(helper.itemView).load(item.phone_hall_poster).into((android.widget.ImageView) helper.getView(R.id.iv_img));
    }
}
