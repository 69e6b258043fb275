/*
 * Renders room setting action rows. Each row starts with the item's own icon and name, and a name
 * containing a known keyword swaps in an on or off icon chosen from one flag on the item. The host
 * ("主持") and manager ("管理") rows both read isHost, the mute row ("禁言") reads isForbiddenWords, and
 * the block row ("拉黑") reads isBlack. An "on" flag also gives the ff7747 text colour and "off"
 * gives 333333. The keyword checks are separate substring matches, so a name holding two keywords
 * gets both applied in order and the later one decides.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.SettingEntity;

public class SettingAdapter extends BaseQuickAdapter<SettingEntity, BaseViewHolder> {
    private final Context context;

    public SettingAdapter(Context context) {
        // This uses the layout-only constructor, so the adapter starts empty until data is set.
        super(R.layout.dialog_setting_recycle_item_manager);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingEntity item) {
        if (item == null) return;

        TextView tv_name = helper.getView(R.id.tv_name);
        // An empty name leaves the label's previous text in place.
        if (!TextUtils.isEmpty(item.getName()))
            tv_name.setText(item.getName());
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        iv_icon.setImageResource(item.getIcon());
        // A substring match means any name containing the keyword takes this styling.
        if (item.getName().contains("主持")) {
            if (item.isHost()) {
                iv_icon.setImageResource(R.mipmap.live_room_icon_setting_host_pre);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                iv_icon.setImageResource(R.mipmap.live_room_icon_setting_host_nor);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_color_333333));
            }
        }
        // The manager row reads isHost, the same flag as the host row.
        if (item.getName().contains("管理")) {
            if (item.isHost()) {
                iv_icon.setImageResource(R.mipmap.live_room_icon_setting_manager_pre);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                iv_icon.setImageResource(R.mipmap.live_room_icon_setting_manager_nor);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_color_333333));
            }
        }
        if (item.getName().contains("禁言")) {
            if (item.isForbiddenWords()) {
                iv_icon.setImageResource(R.mipmap.live_room_icon_forbidden_words_pre);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                iv_icon.setImageResource(R.mipmap.live_room_icon_forbidden_words_nor);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_color_333333));
            }
        }
        if (item.getName().contains("拉黑")) {
            if (item.isBlack()) {
                iv_icon.setImageResource(R.mipmap.common_icon_cancel_black);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                iv_icon.setImageResource(R.mipmap.common_icon_add_black);
                tv_name.setTextColor(context.getResources().getColor(R.color.room_color_333333));
            }
        }
        // The unfollow ("取消关注") row keeps its own icon and only receives a fixed colour.
        if (item.getName().contains("取消关注")) {
            tv_name.setTextColor(Color.parseColor("#FF7845"));
        }
    }
}
