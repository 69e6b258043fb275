/*
 * A BaseQuickAdapter over price entries that starts with no data; every tile shows the same noble
 * icon, chosen once by nobleType. The check mark follows each item's isChecked flag, so a change
 * of choice needs a refresh to show.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.NobleBuyDialogEntity;
import com.lanlanex.ubchat.user.utils.noble.NobleRes;

/**
 * The noble buy dialog's price tiles: the noble's icon, the price, the period and the gift that comes with
 * it; the chosen tile shows its check mark.
 */
public class NobleBuyDialogRyDdapter extends BaseQuickAdapter<NobleBuyDialogEntity.PriceListBean, BaseViewHolder> {
    private final int nobleType;
    private final Context context;

    public NobleBuyDialogRyDdapter(int nobleType, Context context) {
        super(R.layout.dialog_noble_buy_recy_item, null);
        this.nobleType = nobleType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NobleBuyDialogEntity.PriceListBean item) {
        // An out-of-range nobleType keeps whatever icon the item layout already has.
        if (nobleType >= 0 && nobleType < NobleRes.nobleIcons.length) {
            ((ImageView) helper.getView(R.id.noble_dialog_buy_item_iv)).setImageResource(NobleRes.nobleIcons[nobleType]);
        }
        helper.setText(R.id.item_mywallet_tv_money, "¥" + item.getPrice());
        // Exactly 365 days reads as one year and 30 as one month; any other count is shown in
        // days, so 90 shows "90天".
        helper.setText(R.id.item_mywallet_tv_diamond, item.getDay() == 365 ? "1年" : item.getDay() == 30 ? "1个月" : item.getDay() + "天");
        // A gift of zero or less sets empty text, so a recycled tile never keeps an earlier gift
        // line.
        helper.setText(R.id.noble_dialog_buy_item_tv_give, item.getGiveScore() > 0 ? "赠送" + item.getGiveScore() + "元宝" : "");
        helper.getView(R.id.item_mywallet_iv_stautes).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }
}
