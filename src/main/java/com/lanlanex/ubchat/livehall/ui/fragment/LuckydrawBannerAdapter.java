/*
 * Supplies a banner of image URLs. Each page inflates item_lucky_draw_banner, loads its string
 * with Glide without animation, and reports taps by page position. The raw BannerAdapter hooks
 * cast the holder to BannerViewHolder and the data to String, so the list must hold only strings.
 * The click listener is held in a static field shared by every instance, so setting it on one
 * adapter replaces it for all of them.
 */
package com.lanlanex.ubchat.livehall.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.livehall.R;

import java.util.ArrayList;

public class LuckydrawBannerAdapter extends BannerAdapter {

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        public BannerViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.iv_lucky_draw);
        }
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // Adapts the untyped library callback to the typed bindImage, which throws
        // ClassCastException if an item is not a String.
        bindImage((BannerViewHolder) holder,  (String) data, position, size);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    public LuckydrawBannerAdapter(ArrayList<String> datas) {
        super(datas);
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_draw_banner, parent, false);
        return new BannerViewHolder(view);
    }

    public void bindImage(BannerViewHolder holder, String data, int position, int size) {
        //图片加载自己实现
        if (holder.image != null) {
            Glide.with(holder.image)
                    .load(data)
                    .dontAnimate()
                    .into(holder.image);
        }

        // The listener is looked up when the tap happens rather than at bind time, so a listener
        // set or cleared after binding still applies.
        holder.image.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    /**
     * Stays null until setItemClickListener is called, and while it is null, taps are ignored.
     */
    private static ItemClickListener itemClickListener = null;

    /**
     * 由于此处是静态的，所以及时销毁监听器
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private static void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        LuckydrawBannerAdapter.itemClickListener = itemClickListener;
    }
}
