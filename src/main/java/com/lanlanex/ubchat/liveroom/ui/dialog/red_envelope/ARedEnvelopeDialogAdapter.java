/*
 * Binds each red envelope DataBean into one dialog_red_envelop_list_item row for
 * ARedEnvelopeDialog. Per row, it compares grabtime with the current epoch second to decide
 * whether a countdown or the grab button is visible. It then fills in the avatar, nickname and
 * price and chooses text colors, background and button artwork by the type string. The grab button
 * is registered for child clicks, so the dialog's child-click listener gets the row position.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog.red_envelope;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.widget.countdownview.CountDownLinearLayout;
import com.lanlanex.ubchat.common.widget.countdownview.CountDownListener;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ARedEnvelopeDialogEntity;

public class ARedEnvelopeDialogAdapter extends BaseQuickAdapter<ARedEnvelopeDialogEntity.DataBean, BaseViewHolder> {
    private Context context;

    public ARedEnvelopeDialogAdapter(Context context) {
        // Begins empty; the dialog fills it with setNewData after each fetch.
        super(R.layout.dialog_red_envelop_list_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ARedEnvelopeDialogEntity.DataBean item) {
        // convert only delegates, so bindItem holds all row binding.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ARedEnvelopeDialogEntity.DataBean item) {
        ConstraintLayout clBg = helper.getView(R.id.cl_item_bg);
        ImageView headImi = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCount = helper.getView(R.id.tvCount);
        ImageView robRedEnvelop = helper.getView(R.id.ivRobRedEnvelop);
        CountDownLinearLayout countDown = helper.getView(R.id.robRedEnvelopCountDown);


        // Time is compared in seconds, so grabtime is read as epoch seconds. Example: grabtime 500
        // and current time 480000 ms give 500 - 480 = 20 > 0, so the countdown runs. At 500000 ms
        // the difference is 0 and the button shows. Both branches set both views, so recycled rows
        // start clean.
        if((item.getGrabtime() - System.currentTimeMillis() / 1000) <= 0) {
            countDown.setVisibility(View.GONE);
            robRedEnvelop.setVisibility(View.VISIBLE);
        } else {
            countDown.setVisibility(View.VISIBLE);
            robRedEnvelop.setVisibility(View.GONE);
            // The countdown gets the type and grabtime. onFinish hides it and reveals the grab
            // button in place, with no rebind needed.
            countDown.start(item.getType(), item.getGrabtime(), new CountDownListener() {
                @Override
                public void onTick(long time) {

                }

                @Override
                public void onFinish() {
                    countDown.setVisibility(View.GONE);
                    robRedEnvelop.setVisibility(View.VISIBLE);
                }
            });
        }

        ImageLoaderManager.getInstance().loadListImage(context,
                item.getHeadimage(), headImi);
        tvName.setText(item.getNickname());
        // The price is rendered with a fixed suffix appended.
        tvCount.setText(item.getPrice() + "钻石");

        // Every branch sets the same four things, so rebinding a recycled row fully replaces the
        // previous type's styling. A null or unmatched type uses the final branch, since
        // TextUtils.equals handles null.
        if(TextUtils.equals(item.getType(), "2")) {
            tvName.setTextColor(Color.parseColor("#FF57B4"));
            tvCount.setTextColor(Color.parseColor("#FF57B4"));
            clBg.setBackgroundResource(R.mipmap.dialog_red_envelop_list_item_fans);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context,
                    R.mipmap.item_btn_rob_red_envelop_fans, robRedEnvelop);
        } else if(TextUtils.equals(item.getType(), "3")) {
            tvName.setTextColor(Color.parseColor("#FFFFFF"));
            tvCount.setTextColor(Color.parseColor("#FFFFFF"));
            clBg.setBackgroundResource(R.mipmap.dialog_red_envelop_list_item_normal_all_sains);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context,
                    R.mipmap.item_btn_rob_red_envelop_normal_all_sains, robRedEnvelop);
        } else {
            tvName.setTextColor(Color.parseColor("#FFFFFF"));
            tvCount.setTextColor(Color.parseColor("#FFFFFF"));
            clBg.setBackgroundResource(R.mipmap.dialog_red_envelop_list_item_normal);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context,
                    R.mipmap.item_btn_rob_red_envelop_normal, robRedEnvelop);
        }


        // Added on each bind so that taps on ivRobRedEnvelop reach the dialog's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.ivRobRedEnvelop);
    }
}
