/*
 * Shows one draw card per Integer in the data, each with the same default image, and never reads
 * the Integer value itself.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;

public class DrawCardAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public DrawCardAdapter() {
        // With null data, BaseQuickAdapter starts from an empty list, so items must be supplied
        // later.
        super(R.layout.dialog_recycler_item_draw_card, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        convertCard(helper, item);
    }

    protected void convertCard(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        imageView.setImageResource(R.mipmap.icon_team_pk_default);
    }
}
