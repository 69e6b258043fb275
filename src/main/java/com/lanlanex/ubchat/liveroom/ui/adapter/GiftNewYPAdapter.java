/*
 * Binds each gift entry to a tile showing a PNG loaded from the gift image server, its name and
 * its price. Instead of handling clicks itself, it calls the OnGiftClickListener with the holder
 * and gift id on every bind, so outside code can wire up each tile. lightText, set at
 * construction, decides whether names are drawn in white.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.R;

public class GiftNewYPAdapter extends BaseQuickAdapter<GiftYPEntity.CommonsBean, BaseViewHolder> {

    private boolean lightText;

    public OnGiftClickListener listener;

    public GiftNewYPAdapter(boolean lightText) {
        super(R.layout.room_live_item_gift_new_yp);

        this.lightText = lightText;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftYPEntity.CommonsBean item) {
        convertGift(helper, item);
    }

    protected void convertGift(BaseViewHolder holder, GiftYPEntity.CommonsBean item) {
        // The image address is the gift image base plus the gift id and ".png"; for gid "12" that
        // is the base followed by "12.png".
        String url = ApiUrls.getGiftImageUrl() + item.getGid() + ".png";
        ImageView gifImg = holder.getView(R.id.giftThumb);
        AppLogger.logError("GiftNewYPAdapter", "convert: " + url);
        if (mContext != null) {
            // While the image loads, or if it fails, Glide shows the default placeholder.
            Glide.with(mContext).load(url).centerInside().placeholder(R.mipmap.default_fanqie_yp).into(gifImg);
        }

        TextView giftName = holder.getView(R.id.giftName);
        giftName.setText(item.getName());
        TextView giftPrice = holder.getView(R.id.giftPrice);
        giftPrice.setText(item.getPrice());
        // The listener runs during binding, not on tap, and only if it was set before the row was
        // bound; rows bound earlier are not revisited.
        if (listener != null) {
            listener.convert(holder, item.getGid());
        }

        // When lightText is false the name is recoloured white; otherwise the layout colour stays.
        if (!lightText) {
            giftName.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public void setListener(OnGiftClickListener listener) {

        this.listener = listener;
    }

    public interface OnGiftClickListener {
        void convert(final BaseViewHolder holder, final String gid);
    }
}
