/*
 * Binds TodayFateEntity rows to item_today_fate cells: a photo with corners rounded at 12, the
 * nickname, and a selection marker shown only while the entity's select flag is set.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.TodayFateEntity;

public class TodayFateAdapter extends BaseQuickAdapter<TodayFateEntity, BaseViewHolder> {

    public TodayFateAdapter() {
        // No initial list is passed; data is supplied later through the base adapter.
        super(R.layout.item_today_fate, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayFateEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, TodayFateEntity item) {
        ImageView photo=holder.getView(R.id.iv_item_today_fate_img);
        ImageView goto_fate=holder.getView(R.id.iv_item_today_fate_setect);
        TextView userNick=holder.getView(R.id.iv_item_today_fate_name);
        ImageLoader.getInstance().loadRoundImage(holder.itemView.getContext(),item.getHeadimage(),photo, MyGlideRoundedCornersTransformation.CornerType.ALL, 12);
        userNick.setText(item.getNickname());
        // The marker follows isSelect on every bind, so toggling the flag shows once the row is
        // rebound.
        goto_fate.setVisibility(item.isSelect()?View.VISIBLE:View.GONE);
    }

}
