/*
 * Lists report reasons in a RecyclerView, one row per DataBean showing its name. Each row's click
 * handler passes that entry's id to the SelectCallback, which the owner installs with setCallback.
 * The list given to the constructor is used as is for both count and binding.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.lanlanex.ubchat.common.data.model.DataBean;

import java.util.List;

public class JubaoItemAdapter extends RecyclerView.Adapter<JubaoItemAdapter.CoverHolder> {

    /**
     * Must be non-null, since getItemCount and binding read it directly.
     */
    private List<DataBean> dataList;
    private SelectCallback callback;

    /**
     * Must be called before any row is clicked, because the click handler calls the callback
     * without a null check.
     */
    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    public JubaoItemAdapter(List<DataBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds the row and the row's
        // layout params are honoured.
        return new CoverHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_jubao_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
        holder.tv_item.setText(dataList.get(position).getName());
        // The id is captured per bind. A recycled holder gets a new listener each time, so a tap
        // reports the row it currently shows.
        int id = dataList.get(position).getId();
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at the time it is read; the adapter does not copy
        // the list.
        return dataList.size();
    }

    /**
     * Finds both views once when the holder is created, so binding skips repeated lookups.
     */
    public static class CoverHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item;
        private final LinearLayout ll_item;

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_item = itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * Receives the DataBean id of the tapped reason.
     */
    public interface  SelectCallback{public void call(int id);}
}
