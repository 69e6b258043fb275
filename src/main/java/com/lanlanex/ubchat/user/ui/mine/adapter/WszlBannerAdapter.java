/*
 * Shows banner items from a list of drawable resource ids, one per page, in item_wszl_banner, with
 * no click handling.
 */
package com.lanlanex.ubchat.user.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;

public class WszlBannerAdapter extends BannerAdapter<Integer, WszlBannerAdapter.ImageHolder> {

    public WszlBannerAdapter(ArrayList<Integer> dataList) {
        super(dataList);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wszl_banner, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, Integer obj, int position, int size) {
        // obj is unboxed to a resource id and set as the background, not as the image source; a
        // null item would throw NullPointerException during unboxing.
        holder.imageView.setBackgroundResource(obj);
    }


    static class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_jl);
        }
    }
}
