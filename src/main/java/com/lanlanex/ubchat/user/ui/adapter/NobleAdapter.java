/*
 * Binds the fixed privilege list from NobleRes into centered TextViews with an icon on top,
 * choosing between the open and closed icon tables by the level given at construction. The item
 * count is the length of the name table, so the open icon table must be at least that long, and
 * the closed table is indexed from position 8 onward. Taps go to an optional listener.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.user.utils.noble.NobleRes;

/**
 * The privilege grid of one noble level: each privilege with its open or closed icon (the first eight come
 * with every level, one more of the other nine opens per level, the top level has all); a tap hands the
 * privilege's position to the listener.
 */
public class NobleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int nobleType;
    private OnPowerClickListener listener;

    public interface OnPowerClickListener {
        void onPowerClick(int position);
    }

    public NobleAdapter(Context context, int nobleType) {
        this.context = context;
        this.nobleType = nobleType;
    }

    public void setOnPowerClickListener(OnPowerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(NobleRes.noblePrivilegeNames[position]);
        // Example: level 0 opens positions 0 to 8 and level 3 opens 0 to 11. The last index of
        // nobleTitles opens every position.
        boolean open = position < 9 + nobleType || nobleType == NobleRes.nobleTitles.length - 1;
        // Closed icons are indexed from position 8, so a closed position 12 uses
        // nobleCloseIcons[4].
        int icon = open ? NobleRes.nobleOpenIcons[position] : NobleRes.nobleCloseIcons[position - 8];
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's position at tap time rather than capturing the bound
                // position, so a shifted item still reports its current place.
                listener.onPowerClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return NobleRes.noblePrivilegeNames.length;
    }
}
