/*
 * Binds plain city-name strings to my_recycle_item_city rows, one city per tv_city_name text view.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;

/**
 * @description 城市选择
 */

public class RegionalChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RegionalChoiceAdapter() {
        // Starts with no data list; rows appear only once data is handed to the base adapter.
        super(R.layout.my_recycle_item_city, null);
    }

    @Override
    protected void convert(BaseViewHolder holder,String city) {
        bindCity(holder,city);
    }

    protected void bindCity(BaseViewHolder holder, String city) {
        holder.setText(R.id.tv_city_name,city);
    }
}
