/*
 * Binds MineExpandInfoItemData entries to my_expand_info_item rows, each with its name, a trailing
 * arrow when isJump is set and an update dot when isChange is set. onBindViewHolder runs the
 * normal bind and then shows the vv_tap_header view on position 0 only. Every visual property has
 * both branches, so recycled rows reset cleanly.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineExpandInfoItemData;

public class MineExpandInfoAdapter extends BaseQuickAdapter<MineExpandInfoItemData,BaseViewHolder> {

    public MineExpandInfoAdapter() {
        // A null list makes BaseQuickAdapter start with an empty list. Data is supplied later.
        super(R.layout.my_expand_info_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineExpandInfoItemData item) {
       bindExpandInfoItem(helper,item);
    }

    protected void bindExpandInfoItem(BaseViewHolder holder, MineExpandInfoItemData info){
        holder.setText(R.id.tv_content,info.itemName);
        TextView textView = holder.getView(R.id.tv_content);
        if (info.isJump){
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // 5 by 9 dp first. Without them, the arrow would have zero size.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_viewer_detial_arrow);
            drawable.setBounds(0, 0, SizeUtils.dp2px(5), SizeUtils.dp2px(9));
            textView.setCompoundDrawables(null, null, drawable, null);
        }else{
            textView.setCompoundDrawables(null, null, null, null);
        }
        View view = holder.getView(R.id.vv_update_news_flag);
        if (info.isChange){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The super call runs convert first, and only afterwards is the header visibility set for
        // this position.
        super.onBindViewHolder(holder, position);
        // only the first item shows the header
        View header = holder.getView(R.id.vv_tap_header);
        if (position == 0){
            header.setVisibility(View.VISIBLE);
        }else{
            header.setVisibility(View.GONE);
        }
    }


}
