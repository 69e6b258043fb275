/*
 * A plain RecyclerView adapter that shows a list of DataBean options, each by its name, and
 * reports the tapped option's id through ItemClickListener. It keeps the list it was constructed
 * with, so the row count follows that list's size. There is only one layout, so the view type is
 * ignored. setListener must be called before any row is tapped, because the click handler calls
 * the listener without a null check.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.data.model.DataBean;
import com.lanlanex.ubchat.user.R;

import java.util.List;

public class JubaoItemOtherAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads straight from this list. A caller that changes the list must also call a
     * notify method.
     */
    private List<DataBean> items;

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public JubaoItemOtherAdapter(List<DataBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createCoverHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoverHolder(((CoverHolder) holder), position);
    }

    public CoverHolder createCoverHolder(ViewGroup parent, int viewType) {
        CoverHolder holder = new CoverHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_jubao_item, parent, false));
        return holder;
    }

    public void bindCoverHolder(CoverHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());

        // The id is copied into a final local, so each row's listener reports its own item's id
        // even after the list changes position.
        final int id = items.get(position).getId();
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row layout and name view once per holder, so binding needs no repeated
     * findViewById calls.
     */
    public static class CoverHolder extends RecyclerView.ViewHolder {

        private final LinearLayout itemLayout;
        private final TextView nameView;

        public CoverHolder(View view) {
            super(view);
            itemLayout  = (LinearLayout) view.findViewById(R.id.ll_item);
            nameView = (TextView) view.findViewById(R.id.tv_item);
        }

    }

    /**
     * Receives the id of the DataBean whose row was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int id);
    }
}
