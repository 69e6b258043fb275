/*
 * Fills blacklist rows with a rounded avatar, the nickname and a labelled block time for each
 * entry.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.BlackLisEntity;

/**
 * @Describe 黑名单
 */

public class BlackListAdapter extends BaseQuickAdapter<BlackLisEntity, BaseViewHolder> {
    /**
     * Refers only to the avatar view of the row bound most recently, because every convert call
     * overwrites it.
     */
    private ImageView avatarView;
    public BlackListAdapter() {
        // Null is passed as the initial data, so the list starts with no rows until data is
        // supplied.
        super(R.layout.item_recycler_black_list, null);
    }
    @Override
    protected void convert(BaseViewHolder holder, BlackLisEntity item) {
        avatarView = holder.getView(R.id.iv_head);
        // The corner radius is passed as the raw value 8, with no dp conversion.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, item.getHeadimage(),avatarView, 8);
        TextView tv_nike_name = holder.getView(R.id.tv_nick_name);
        TextView tv_sign = holder.getView(R.id.tv_sign);
        tv_nike_name.setText(item.getNickname());
        // The block time is shown after the label exactly as the entity returns it, with no
        // formatting.
        tv_sign.setText("拉黑时间：" + item.getBlack_time());
    }
}
