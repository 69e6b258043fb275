/*
 * Builds each amount tile in code at a height of 56dp and colours it from the item's check flag.
 * The list is kept by reference, so a changed flag shows once the adapter is notified. The three
 * setters all replace the same single listener, so the last one set wins. Selection is not changed
 * here; the listener decides which item gets checked.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.user.data.model.WalletDataBean;

import java.util.List;

/**
 * 钱包充值金额格子: one tile per amount ("N元"); a checked tile is highlighted, a tap reports its
 * amount and position to the listener.
 */
public class WalletMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelect(int money, int position);
    }

    private final Context context;
    private final List<WalletDataBean> list;
    private OnItemSelectListener listener;

    public WalletMoneyAdapter(Context context, List<WalletDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setOnMoneyClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setOnItemCheckedListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tile = new TextView(context);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (56 * context.getResources().getDisplayMetrics().density)));
        tile.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tile) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletDataBean item = list.get(position);
        TextView tile = (TextView) holder.itemView;
        tile.setText(item.getMoney() + "元");
        // Both colours are set on every bind, so a recycled tile never keeps another item's
        // highlight.
        tile.setTextColor(item.isCheck() ? Color.WHITE : Color.parseColor("#333333"));
        tile.setBackgroundColor(item.isCheck() ? Color.parseColor("#FF5C8D") : Color.parseColor("#F2F2F2"));
        tile.setOnClickListener(v -> {
            // The position is read at tap time, and NO_POSITION is skipped because it has no entry
            // in the list.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemSelect(list.get(pos).getMoney(), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with one.
        return list == null ? 0 : list.size();
    }
}
