/*
 * Binds each user to the item_hall_home row: nickname, age and signature as text, and the avatar
 * loaded into the head image with Glide.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.livehall.R;

/**
 * 扩列: certified users, with avatar, nickname, age and signature.
 */
public class FriendListAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public FriendListAdapter() {
        super(R.layout.item_hall_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        helper.setText(R.id.tv_name, item.getNickname());
        // The age gets the 岁 suffix; for example, 20 becomes "20岁".
        helper.setText(R.id.tv_info, item.getAge() + "岁");
        helper.setText(R.id.tv_sign, item.getSignature());
        Glide.with(helper.itemView).load(item.getHeadimage()).into((android.widget.ImageView) helper.getView(R.id.iv_head));
    }
}
