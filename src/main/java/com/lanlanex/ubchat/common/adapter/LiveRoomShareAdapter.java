/*
 * Recycler adapter for the share grid. BaseQuickAdapter inflates item_live_room_share for each row
 * and calls convert to bind one ShareBean.
 */
package com.lanlanex.ubchat.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.umeng.ShareBean;

/**
 * Share dialog grid: one icon with its platform name per entry.
 */
public class LiveRoomShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private final Context context;

    public LiveRoomShareAdapter(Context context) {
        super(R.layout.item_live_room_share);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        ImageView icon = helper.getView(R.id.iv_share_icon);
        // getShareIcon is used as a drawable resource id, so it must return a valid resource.
        icon.setImageResource(item.getShareIcon());
        // Sets the row's label from the bean's share name.
        helper.setText(R.id.tv_share_name, item.getShareName());
    }
}
