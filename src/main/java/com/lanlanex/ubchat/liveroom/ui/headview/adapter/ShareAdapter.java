/*
 * Binds ShareBean entries into share-target cells showing each bean's name and icon, drawing both
 * at full opacity when the bean is selected and at 0.3 when it is not.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.umeng.ShareBean;
import com.lanlanex.ubchat.liveroom.R;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    private Context mContext;

    public ShareAdapter(Context context) {
        super(R.layout.common_item_share, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // A null item leaves the recycled cell untouched.
        if (item == null) return;
        TextView setText = helper.getView(R.id.tv_share_text);
        if (!TextUtils.isEmpty(item.getShareName())) {
            setText.setText(item.getShareName());
        }
        ImageView imageView = helper.getView(R.id.iv_share_image);
        imageView.setImageResource(item.getShareIcon());
        // Alpha is set in both branches, so a recycled cell never keeps the previous bean's
        // dimming.
        if (item.isSelection()) {
            imageView.setAlpha(1.0f);
            setText.setAlpha(1.0f);
        } else {
            imageView.setAlpha(0.3f);
            setText.setAlpha(0.3f);
        }
    }
}
