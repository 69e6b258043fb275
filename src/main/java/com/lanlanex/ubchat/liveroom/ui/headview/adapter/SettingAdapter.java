/*
 * Binds SettingEntity rows into the room settings list. Each row shows the entity's name and
 * default icon. Rows whose name contains one of the labels checked below get a different icon and
 * text color depending on one flag of the entity. The label test looks at the display text, so
 * renaming a label changes which branch runs. A name containing two labels passes through both
 * blocks, and the later block's icon and color win.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.SettingEntity;

//设置列表
public class SettingAdapter extends BaseQuickAdapter<SettingEntity, BaseViewHolder> {

    /**
     * Kept only to resolve color resources inside convert.
     */
    private final Context mContext;

    public SettingAdapter(Context context) {
        super(R.layout.dialog_setting_recycle_item_manager);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingEntity item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (item == null) return;
        TextView setText = helper.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(item.getName())) {
            setText.setText(item.getName());
        }
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Default icon from the entity; each label block below overwrites it when its label
        // matches.
        imageView.setImageResource(item.getIcon());
        // Both the "主持" and "管理" rows key on isHost(). True picks the _pre icon and
        // room_live_color_ff7747, false the _nor icon and room_color_333333.
        if (item.getName().contains("主持")) {
            if (item.isHost()) {
                imageView.setImageResource(R.mipmap.live_room_icon_setting_host_pre);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                imageView.setImageResource(R.mipmap.live_room_icon_setting_host_nor);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }
        if (item.getName().contains("管理")) {
            if (item.isHost()) {
                imageView.setImageResource(R.mipmap.live_room_icon_setting_manager_pre);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                imageView.setImageResource(R.mipmap.live_room_icon_setting_manager_nor);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }
        // The "禁言" row follows the same pre/nor pattern, keyed on isForbiddenWords().
        if (item.getName().contains("禁言")) {
            if (item.isForbiddenWords()) {
                imageView.setImageResource(R.mipmap.live_room_icon_forbidden_words_pre);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                imageView.setImageResource(R.mipmap.live_room_icon_forbidden_words_nor);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }

        // The "拉黑" row keyed on isBlack(): true shows common_icon_cancel_black, false
        // common_icon_add_black.
        if (item.getName().contains("拉黑")) {
            if (item.isBlack()) {
                imageView.setImageResource(R.mipmap.common_icon_cancel_black);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                imageView.setImageResource(R.mipmap.common_icon_add_black);
                setText.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }

        // Only the text color changes here; the icon stays the one from item.getIcon().
        if(item.getName().contains("取消关注")){
            setText.setTextColor(Color.parseColor("#FF7845"));
        }

    }
}
