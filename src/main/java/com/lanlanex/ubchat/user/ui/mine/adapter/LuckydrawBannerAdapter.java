/*
 * Shows each string in the list as an image loaded with Glide into item_lucky_draw_banner, and
 * reports taps by position through a ClickListener. The listener lives in a static field, so
 * calling setClickListener on any instance replaces the listener for every instance, and it stays
 * referenced until it is replaced.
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

public class LuckydrawBannerAdapter extends BannerAdapter<String, LuckydrawBannerAdapter.ImageHolder> {
    /**
     * Static and shared by every instance of this adapter.
     */
    private static ClickListener clickListener;
    public LuckydrawBannerAdapter(ArrayList<String> dataList) {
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
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            Glide.with(holder.imageView).load(obj).fitCenter().into(holder.imageView);
        }
        // The position given to this bind is captured in the lambda, and the listener receives
        // that value.
        holder.imageView.setOnClickListener(v -> dispatchClick(position,v)
        );
    }

    private static void dispatchClick(int position, View v) {
        // Taps are ignored while no listener is set.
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
        LuckydrawBannerAdapter.clickListener = clickListener;
    }
}
