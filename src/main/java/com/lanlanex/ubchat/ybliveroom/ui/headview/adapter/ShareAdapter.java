/*
 * Shows share targets as icon-and-label cells. Both are drawn at full opacity when the item is
 * selected and at 30% opacity otherwise. Icons are resource ids taken directly from each
 * ShareBean, and the label is set only when a name is present.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.umeng.ShareBean;
import com.lanlanex.ubchat.liveroom.R;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private Context context;

    public ShareAdapter(Context context) {
        super(R.layout.common_item_share, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        if (item == null) return;
        TextView tv_text = helper.getView(R.id.tv_share_text);
        // An empty name leaves the label untouched, so a recycled cell keeps the earlier text.
        if (!TextUtils.isEmpty(item.getShareName())) tv_text.setText(item.getShareName());
        ImageView iv_image = helper.getView(R.id.iv_share_image);
        iv_image.setImageResource(item.getShareIcon());
        // Both alpha values are set on every bind, so a recycled cell never keeps the previous
        // item's dimming.
        if (item.isSelection()) {
            iv_image.setAlpha(1.f);
            tv_text.setAlpha(1.f);
        } else {
            iv_image.setAlpha(0.3f);
            tv_text.setAlpha(0.3f);
        }
    }
}
