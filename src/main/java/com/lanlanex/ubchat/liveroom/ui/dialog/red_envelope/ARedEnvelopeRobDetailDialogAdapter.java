/*
 * Binds one grab-record row per GrabInfoBean: avatar, nickname, grab time and price with a diamond
 * suffix. A row whose is_luck_king is 1 also gets two badges and a gold avatar border. Rows start
 * empty and are filled when a dialog calls setNewData.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeRobDetailEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ARedEnvelopeRobDetailDialogAdapter extends BaseQuickAdapter<ARedEnvelopeRobDetailEntity.DataBean.GrabInfoBean,BaseViewHolder> {

    private Context context;

    public ARedEnvelopeRobDetailDialogAdapter(Context context) {
        // Passing null as data starts the adapter with no rows until setNewData supplies them.
        super(R.layout.dialog_rob_red_envelop_detail_list_item, null);
        this.context = context;
    }

    @Override
    protected void
    convert(BaseViewHolder helper, ARedEnvelopeRobDetailEntity.DataBean.GrabInfoBean item) {
        // convert only delegates. bindItem is protected, so a subclass can change the binding by
        // overriding it.
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, ARedEnvelopeRobDetailEntity.DataBean.GrabInfoBean item) {
        CircleImageView ivHead = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvCount = helper.getView(R.id.tvCount);
        ImageView ivKing = helper.getView(R.id.iv_king);
        ImageView ivKingName = helper.getView(R.id.iv_king_name);

        ImageLoaderManager.getInstance().loadImage(context, item.getGrab_headimage(), ivHead);
        tvName.setText(item.getGrab_nickname());
        tvTime.setText(item.getGrab_time());
        // Price plus the diamond suffix: a price of 12 shows "12钻石".
        tvCount.setText(item.getPrice() + "钻石");

        //1是幸运王
        if (item.getIs_luck_king() == 1) {
            ivKing.setVisibility(View.VISIBLE);
            ivKingName.setVisibility(View.VISIBLE);
            ivHead.setBorderColor(Color.parseColor("#FDC754"));
            ivHead.setBorderWidth(SizeUtils.dp2px(1.0F));

        }else {
            ivKing.setVisibility(View.GONE);
            ivKingName.setVisibility(View.GONE);
            ivHead.setBorderWidth(0);
        }
    }
}
