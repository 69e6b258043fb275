/*
 * Shows image strings loaded with Glide, using the same item layout and view id as
 * LuckydrawBannerAdapter, and reports taps by position. Its static listener is separate from that
 * class's listener, and it is shared by every instance of this adapter.
 */
package com.lanlanex.ubchat.user.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;

public class LuckydrawBannerAdapter2 extends BannerAdapter<String, LuckydrawBannerAdapter2.ImageHolder> {
    /**
     * Static, so the last setClickListener call on any instance wins.
     */
    private static ClickListener clickListener;
    public LuckydrawBannerAdapter2(ArrayList<String> dataList) {
        super(dataList);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_draw_banner, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, String obj, int position, int size) {
        if (holder.imageView != null) {
            Glide.with(holder.imageView).load(obj).fitCenter().into(holder.imageView);
        }
        // The listener receives the position captured when the view was bound.
        holder.imageView.setOnClickListener(v -> dispatchClick(position,v)
        );
    }

    private static void dispatchClick(int position, View v) {
        if (clickListener!=null){
            clickListener.onClick(position);
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_lucky_draw);
        }
    }
    public interface ClickListener {
        void onClick(int pos);
    }
    public void setClickListener(ClickListener clickListener) {
        LuckydrawBannerAdapter2.clickListener = clickListener;
    }
}
