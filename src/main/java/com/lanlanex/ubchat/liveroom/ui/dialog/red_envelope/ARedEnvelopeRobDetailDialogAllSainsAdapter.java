/*
 * Binds one grab-record row: avatar, nickname, grab time and price with a diamond suffix. It uses
 * its own row layout and has no luck-king marking.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;

public class ARedEnvelopeRobDetailDialogAllSainsAdapter extends BaseQuickAdapter<ARedEnvelopeRobDetailEntity.DataBean.GrabInfoBean,BaseViewHolder> {

    private Context context;

    public ARedEnvelopeRobDetailDialogAllSainsAdapter(Context context) {
        // The null data list means no rows until setNewData is called.
        super(R.layout.dialog_rob_red_envelop_detail_list_item_all_sains, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ARedEnvelopeRobDetailEntity.DataBean.GrabInfoBean item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, ARedEnvelopeRobDetailEntity.DataBean.GrabInfoBean item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvCount = helper.getView(R.id.tvCount);

        // loadListImage into a plain ImageView; this row never draws a border.
        ImageLoaderManager.getInstance().loadListImage(context, item.getGrab_headimage(), ivHead);
        tvName.setText(item.getGrab_nickname());
        tvTime.setText(item.getGrab_time());
        // A price of 5 shows "5钻石".
        tvCount.setText(item.getPrice() + "钻石");
    }
}
