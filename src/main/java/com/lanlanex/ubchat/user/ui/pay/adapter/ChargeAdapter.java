/*
 * Binds charge records into list rows through BaseQuickAdapter: the adapter calls convert for each
 * visible row, and convert hands the row's view holder and record to bindRecord, which fills the
 * row's text views.
 */
package com.lanlanex.ubchat.user.ui.pay.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ChargeRecord;

/**
 * 充值记录列表
 */
public class ChargeAdapter extends BaseQuickAdapter<ChargeRecord, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ChargeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecord item) {
        bindRecord(helper, item);
    }

    /**
     * Looks up the row's four text views by id and sets fixed text on the description and amount
     * views; the date and time views keep whatever the layout gives them.
     */
    protected void bindRecord(BaseViewHolder helper, ChargeRecord item) {
        TextView desc = helper.getView(R.id.desc);
        TextView date = helper.getView(R.id.date);
        TextView time = helper.getView(R.id.time);
        TextView money = helper.getView(R.id.money);
        desc.setText("充值钻石");
        money.setText("+1000 ");
    }
}
