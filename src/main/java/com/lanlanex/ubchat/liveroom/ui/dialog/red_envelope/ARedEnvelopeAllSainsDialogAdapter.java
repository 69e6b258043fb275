/*
 * Binds each red envelope DataBean into one dialog_red_envelop_list_item row for the all-saints
 * list dialog. For every row it chooses between a running countdown and the grab button by
 * comparing grabtime with the current epoch second. It then fills in the avatar, nickname and
 * price and picks colors and artwork from the type string. Finally it registers the grab button as
 * a child click target, so the dialog's child-click listener receives that row's position.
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

public class ARedEnvelopeAllSainsDialogAdapter extends BaseQuickAdapter<ARedEnvelopeDialogEntity.DataBean, BaseViewHolder> {
    private Context context;

    public ARedEnvelopeAllSainsDialogAdapter(Context context) {
        // Starts with no items. Rows appear once the dialog calls setNewData with a fetched list.
        super(R.layout.dialog_red_envelop_list_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ARedEnvelopeDialogEntity.DataBean item) {
        // Binding is delegated to bindItem.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ARedEnvelopeDialogEntity.DataBean item) {
        ConstraintLayout clBg = helper.getView(R.id.cl_item_bg);
        ImageView headImi = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCount = helper.getView(R.id.tvCount);
        ImageView robRedEnvelop = helper.getView(R.id.ivRobRedEnvelop);
        CountDownLinearLayout countDown = helper.getView(R.id.robRedEnvelopCountDown);


        // grabtime is compared in seconds, so it is read as epoch seconds. Example: grabtime 1000
        // and current time 995000 ms give 1000 - 995 = 5 > 0, so the countdown shows. At 1000000
        // ms the difference is 0 and the grab button shows. Both branches set both visibilities,
        // so a recycled row never keeps the previous item's state.
        if((item.getGrabtime() - System.currentTimeMillis() / 1000) <= 0) {
            countDown.setVisibility(View.GONE);
            robRedEnvelop.setVisibility(View.VISIBLE);
        } else {
            countDown.setVisibility(View.VISIBLE);
            robRedEnvelop.setVisibility(View.GONE);
            // The countdown receives the item's type and grabtime. When it finishes it swaps
            // itself out for the grab button, without rebinding the row.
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
        // The price is shown followed by a fixed suffix string.
        tvCount.setText(item.getPrice() + "钻石");

        // Each branch sets both text colors, the row background and the button image, so a
        // recycled row never keeps the previous type's look. TextUtils.equals accepts null, so a
        // null or unknown type falls to the last branch.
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


        // Registered on every bind, so clicks on ivRobRedEnvelop reach the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.ivRobRedEnvelop);
    }
}
