/*
 * Shows a picture grid with an add tile at position 0 followed by the URLs in pics, each loaded
 * with 5dp rounded corners. The adapter reports pics.size() + 1 items, and position p shows
 * pics.get(p - 1). Each cell forwards taps to an OnItemClickListener along with its adapter
 * position. The type string taken by the constructor is not kept.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;

public class UserDiaPicAdapter extends RecyclerView.Adapter<UserDiaPicAdapter.PicHolder> {

    private final Context context;
    /**
     * Stored as given, not copied, so the caller's later edits become visible once the adapter is
     * notified.
     */
    private final ArrayList<String> pics;
    private OnItemClickListener listener;

    public UserDiaPicAdapter(ArrayList<String> pics, Context context, String type) {
        this.context = context;
        this.pics = pics;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        bindHolder(holder, position);
    }

    public PicHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_adapter_userdia_pic, parent, false);
        return new PicHolder(view);
    }

    public void bindHolder(PicHolder holder, int position) {
        // The first cell is the add tile. It gets a background drawable instead of a loaded image
        // and reads nothing from pics.
        if (position == 0){
            holder.imageView.setBackgroundResource(R.mipmap.add_mine_dea);
        }else {
            // Photo cells are offset by one. For example, with two URLs there are three cells, and
            // position 1 loads pics.get(0) with the 5dp corner radius.
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(context, pics.get(position-1), holder.imageView, DensityUtils.dp2px(holder.itemView.getContext(),5f));
        }
        // The lambda keeps the position given to this bind call, so the listener receives 0 for
        // the add tile and p for pics index p - 1.
        holder.imageView.setOnClickListener(v->{
            onPicClick(position,v);
        });
    }

    private void onPicClick(int position, View view) {
        listener.onItemClick(view,position);
    }

    @Override
    public int getItemCount() {
        // Counts the add tile, which is why an empty pics list still yields a single cell.
        return pics.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a recycled holder only returns to the same position, so
        // the add tile's background never appears on a photo cell.
        return position;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    static class PicHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_bg);
        }
    }

}
