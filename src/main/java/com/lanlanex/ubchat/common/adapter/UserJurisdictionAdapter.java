/*
 * Binds UserJurisdictionEntity items into the pop_setting_recycle_item_jurisdiction layout as an
 * icon plus a label. Each row starts with the entity's own icon, which is then replaced for block
 * and follow entries according to the user's current state. The Context passed in is kept only to
 * resolve colours.
 */
package com.lanlanex.ubchat.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.data.model.UserJurisdictionEntity;

public class UserJurisdictionAdapter extends BaseQuickAdapter<UserJurisdictionEntity, BaseViewHolder> {
    private final Context context;

    public UserJurisdictionAdapter(Context context) {
        super(R.layout.pop_setting_recycle_item_jurisdiction);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserJurisdictionEntity item) {
        bindJurisdiction(helper, item);
    }

    protected void bindJurisdiction(BaseViewHolder helper, UserJurisdictionEntity item) {
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        // An empty name leaves the label holding whatever text the recycled view had before.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_name.setText(item.getName());
        }
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // This is the default icon, and it stays in place unless one of the keyword checks below
        // overrides it.
        iv_icon.setImageResource(item.getIcon());
        // A name containing "拉黑" switches on isBlack: when true it shows the cancel icon with the
        // accent colour, otherwise the add icon with the dark colour.
        if (item.getName().contains("拉黑")) {
            if (item.isBlack()) {
                iv_icon.setImageResource(R.mipmap.common_icon_cancel_black);
                tv_name.setTextColor(context.getResources().getColor(R.color.color_ff7747));
            } else {
                iv_icon.setImageResource(R.mipmap.common_icon_add_black);
                tv_name.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
        // A separate if rather than else-if, so a name containing both keywords ends with the
        // follow styling, because it runs last.
        if (item.getName().contains("关注")) {
            if (item.isFollow()) {
                iv_icon.setImageResource(R.mipmap.icon_user_cancel_follow);
                tv_name.setTextColor(context.getResources().getColor(R.color.color_ff7747));
            } else {
                iv_icon.setImageResource(R.mipmap.icon_user_add_follow);
                tv_name.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }
}
