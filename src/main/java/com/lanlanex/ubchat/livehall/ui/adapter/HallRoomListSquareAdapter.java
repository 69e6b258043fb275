/*
 * A plain RecyclerView adapter over its own list of rooms. setList replaces the rooms and redraws
 * every row, while addList appends a page and notifies only the inserted range. Each bound row
 * reports taps through the optional OnClickListener, along with the row's current position.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅子频道房间方格: poster, title and audience per room; a tap reports the room and its position.
 */
public class HallRoomListSquareAdapter extends RecyclerView.Adapter<HallRoomListSquareAdapter.RoomHolder> {

    public interface OnClickListener {
        void onClick(HomeRoomEntity homeRoomEntity, int pos);
    }

    /**
     * Owned by the adapter: the setters copy the elements of the lists they are given, so later
     * changes to a caller's list do not show here.
     */
    private final List<HomeRoomEntity> data = new ArrayList<>();
    private final Context context;
    private OnClickListener onClickListener;

    public HallRoomListSquareAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setList(List<HomeRoomEntity> list) {
        // The list must not be null, because addAll would throw after the clear has already
        // emptied the adapter.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<HomeRoomEntity> list) {
        // The old size is the first new position; for example, 10 rooms plus a page of 10 notifies
        // positions 10 to 19.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public HomeRoomEntity getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the live backing list, so changes made through it skip the notify calls.
     */
    public List<HomeRoomEntity> getData() {
        return data;
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.hall_recommend_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        HomeRoomEntity room = data.get(position);
        holder.title.setText(room.mobile_live_title);
        holder.amount.setText(String.valueOf(room.usercount));
        Glide.with(context).load(room.phone_hall_poster).into(holder.poster);
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // The position is read at tap time, so it reflects moves made since binding; it
                // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                onClickListener.onClick(room, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RoomHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;
        final TextView amount;

        RoomHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_img);
            title = view.findViewById(R.id.tv_title);
            amount = view.findViewById(R.id.tv_user_amount);
        }
    }
}
