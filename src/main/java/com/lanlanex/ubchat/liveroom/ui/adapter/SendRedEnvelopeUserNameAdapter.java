/*
 * Binds fan red-pack anchor entries of type FansRedPackAnchorEntity into the
 * item_send_red_envelope_user_name layout, showing each nickname. view_name is hidden on the first
 * layout position and shown on every later one.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FansRedPackAnchorEntity;

public class SendRedEnvelopeUserNameAdapter extends BaseQuickAdapter<FansRedPackAnchorEntity, BaseViewHolder> {

    public SendRedEnvelopeUserNameAdapter() {
        super(R.layout.item_send_red_envelope_user_name, null);
    }

    // 绑定数据
    @Override
    protected void convert(BaseViewHolder helper, FansRedPackAnchorEntity entity) {
        bindItem(helper, entity);
    }

    protected void bindItem(BaseViewHolder helper, final FansRedPackAnchorEntity item) {
        View view_name = helper.getView(R.id.view_name);
        TextView tvName = helper.getView(R.id.tv_name);
        // Both branches set visibility because holders are recycled. For example, a holder first
        // bound at position 0 and later reused at position 3 must show view_name again.
        if (helper.getLayoutPosition() == 0) {
            view_name.setVisibility(View.GONE);
        } else {
            view_name.setVisibility(View.VISIBLE);
        }
        tvName.setText(item.getNickname());
    }
}
