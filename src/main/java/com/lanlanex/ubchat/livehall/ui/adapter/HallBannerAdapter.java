/*
 * Gives the banner library one ImageView per page. onCreateHolder builds the view in code with no
 * layout file, and onBindView loads the banner's focus image into it with Glide.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanlanex.ubchat.livehall.data.model.HallBannerEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 大厅轮播图: one full-size image per banner (focus_img).
 */
public class HallBannerAdapter extends BannerAdapter<HallBannerEntity, HallBannerAdapter.ImageHolder> {

    public HallBannerAdapter(List<HallBannerEntity> datas, Context context) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Filling the parent and cropping to the centre makes each picture cover the whole banner,
        // whatever its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HallBannerEntity data, int position, int size) {
        // The Glide load targets the holder's view, so a recycled page's earlier load is replaced
        // by the new one.
        Glide.with(holder.imageView).load(data.getFocus_img()).into(holder.imageView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
