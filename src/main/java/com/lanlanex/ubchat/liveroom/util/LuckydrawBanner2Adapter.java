/*
 * Banner adapter that loads image URL strings through Glide into item_lucky_draw_banner views and
 * reports taps by position. The click listener is a static field, so setItemClickListener on any
 * instance replaces it for every instance of this class and the last one set wins. With no
 * listener set, taps do nothing.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.liveroom.R;

import java.util.ArrayList;

/**
 * @Desc: 轮播图二
 */
public class LuckydrawBanner2Adapter extends BannerAdapter<String, LuckydrawBanner2Adapter.Banner2ViewHolder> {

    static class Banner2ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        @SuppressLint("CutPasteId")
        public Banner2ViewHolder(@NonNull View view) {
            super(view);
            // findViewById returns null if the inflated layout has no iv_lucky_draw view, and the
            // Glide call below is guarded for that case.
            imageView = view.findViewById(R.id.iv_lucky_draw);
        }
    }


    public LuckydrawBanner2Adapter(ArrayList<String> datas) {
        super(datas);
    }


    @Override
    public Banner2ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_draw_banner, parent, false);
        return new Banner2ViewHolder(view);
    }


    @Override
    public void onBindView(Banner2ViewHolder holder, String data, int position, int size) {
        // 图片加载
        if (holder.imageView != null) {
            Glide.with(holder.imageView)
                    .load(data)
                    .fitCenter()
                    .into(holder.imageView);
        }
        // The listener receives only the position given to this bind, not the clicked view.
        holder.imageView.setOnClickListener(v -> notifyItemClick(position, v));
    }


    /**
     * Static and shared across instances, and separate from LuckydrawBannerAdapter's listener.
     */
    private static Banner2ItemClickListener clickListener;

    public interface Banner2ItemClickListener {
        public abstract void onItemClick(int position);
    }

    private static void notifyItemClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    public void setItemClickListener(Banner2ItemClickListener listener) {
        clickListener = listener;
    }
}
