/*
 * Binds a list of gift-count choices into rows that show an amount text and a label. Both texts
 * take a highlight color when the item is marked selected and white otherwise. Each AmountItem
 * keeps the numeric amount beside its display strings, so a caller can read the int back after a
 * tap while the row shows only text.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.liveroom.R;

public class AmountAdapter extends BaseQuickAdapter<AmountAdapter.AmountItem, BaseViewHolder> {
    public AmountAdapter() {
        super(R.layout.room_live_select_amount_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmountItem item) {
        bindAmount(helper, item);
    }

    /**
     * Both colors are set on every bind, selected or not, because a recycled row would otherwise
     * keep the tint of the item it showed before.
     */
    protected void bindAmount(BaseViewHolder helper, AmountItem item) {
        TextView amountText = helper.getView(R.id.tv_amount);
        TextView labelText = helper.getView(R.id.tv_txt);
        amountText.setTextColor(item.isSelected() ? Color.parseColor("#EC5BAB") : Color.WHITE);
        labelText.setTextColor(item.isSelected() ? Color.parseColor("#EC5BAB") : Color.WHITE);

        helper.setText(R.id.tv_amount, item.getAmountText());
        helper.setText(R.id.tv_txt, item.getLabel());
    }

    /**
     * Nothing in this adapter sets selected, so code that changes it must also notify the adapter
     * before the row is redrawn with the new tint.
     */
    static class AmountItem {
        private boolean selected;
        private int amount;
        private String amountText;
        private String label;

        public AmountItem() {
        }

        public AmountItem(int amount, String amountText, String label) {
            this.amount = amount;
            this.amountText = amountText;
            this.label = label;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getAmountText() {
            return amountText;
        }

        public void setAmountText(String amountText) {
            this.amountText = amountText;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
