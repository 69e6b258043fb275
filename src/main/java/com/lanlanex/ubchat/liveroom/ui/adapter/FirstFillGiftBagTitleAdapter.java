/*
 * Binds each reward in a first-top-up gift bag title row: name, image, and a money line that
 * appears only when the reward has a description. convert delegates to convertGift, and the
 * adapter starts with no data.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.GetGiftBagEntity;

public class FirstFillGiftBagTitleAdapter extends BaseQuickAdapter<GetGiftBagEntity.RewardBean, BaseViewHolder> {
    public FirstFillGiftBagTitleAdapter() {
        super(R.layout.dialog_recycler_item_first_fill_gift_bag_title, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGiftBagEntity.RewardBean item) {
        convertGift(helper, item);
    }

    protected void convertGift(BaseViewHolder helper, GetGiftBagEntity.RewardBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imgPic = helper.getView(R.id.img_pic);
        LinearLayout llMoney = helper.getView(R.id.ll_money);
        TextView tvMoney = helper.getView(R.id.tv_money);

        // The money row is hidden explicitly when the description is null or empty, because a
        // recycled row would otherwise keep it visible. item must be non-null, since its getters
        // are called directly.
        if (!TextUtils.isEmpty(item.getDesc())) {
            llMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(item.getDesc());
        } else {
            llMoney.setVisibility(View.GONE);
        }

        tvName.setText(item.getName());
        ImageLoaderManager.getInstance().loadImage(mContext, item.getImage(), imgPic);
    }
}
