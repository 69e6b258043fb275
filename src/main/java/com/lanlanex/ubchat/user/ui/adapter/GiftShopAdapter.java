/*
 * Shows gifts as tiles with an image, name and price, and reports a tapped tile's position through
 * ItemClickListener. The image URL is built from the gift image base URL plus the gift id and
 * ".png". A placeholder shows while the image loads.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.user.R;

/**
 * 礼物商店适配器
 */

public class GiftShopAdapter extends BaseQuickAdapter<GiftYPEntity.CommonsBean, BaseViewHolder> {

    private ItemClickListener listener;

    private Context context;

    public GiftShopAdapter(Context mContext) {
        super(R.layout.vv_user_gift_shop_item);
        this.context = mContext;
    }

    public interface ItemClickListener {
        void onGiftClick(int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftYPEntity.CommonsBean item) {
        ConstraintLayout cl_cl = holder.getView(R.id.cl_cl);
        ImageView img_gift = holder.getView(R.id.img_gift);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_money_my = holder.getView(R.id.tv_money_my);

        // For example, gid 12 gives the base URL followed by "12.png".
        String url = ApiUrls.getGiftImageUrl() + item.getGid() + ".png";
        Glide.with(mContext).load(url).dontAnimate().placeholder(R.mipmap.default_fanqie_yp).into(img_gift);
        tv_name.setText(item.getName());
        tv_money_my.setText(item.getPrice());

        cl_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so it reflects any moves
                // since the row was bound.
                int position = holder.getLayoutPosition();
                listener.onGiftClick(position);


            }
        });
    }

    /**
     * Must be set before any tile is tapped, because the click handler calls it directly.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
