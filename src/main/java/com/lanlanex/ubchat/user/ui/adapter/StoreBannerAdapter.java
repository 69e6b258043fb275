/*
 * Supplies pages for a banner: each DressStoreBanner becomes an item_dress_banner view whose image
 * is loaded with Glide. A tap on a page opens AdvertiseActivity with that banner's link and title.
 * The framework's onCreateHolder and onBindView only delegate to the public createHolder and
 * bindHolder, which do the actual work.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DressStoreBanner;
import com.lanlanex.ubchat.user.ui.advertise.AdvertiseActivity;

import java.util.List;

public class StoreBannerAdapter extends BannerAdapter<DressStoreBanner, StoreBannerAdapter.BannerHolder> {

    @NonNull
    @Override
    public BannerHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindView(@NonNull BannerHolder holder, DressStoreBanner data, int position, int size) {
        bindHolder(holder, data, position, size);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created, from the R.id.img view in the inflated
         * layout.
         */
        private final ImageView imageView;

        public BannerHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
        }
    }

    public StoreBannerAdapter(List<DressStoreBanner> mDatas) {
        super(mDatas);
    }

    public BannerHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dress_banner, parent, false);
        return new BannerHolder(view);
    }

    public void bindHolder(BannerHolder holder, DressStoreBanner data, int position, int size) {
        // Glide is only started when the layout actually contained the image view.
        if (holder.imageView != null) {
            // dontAnimate shows the image without a fade-in, and the placeholder drawable is shown
            // until the URL finishes loading.
            Glide.with(holder.imageView)
                    .load(data.getImgUrl())
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_comm_fanqie_default_head)
                    .into(holder.imageView);
        }
        // The click listener is set again on every bind, so it always captures the data item
        // currently shown in this recycled holder.
        holder.imageView.setOnClickListener(v -> {
            onBannerClick(holder, data, v);
        });
    }

    /**
     * Reads the context from the tapped holder's image view, so no context needs to be stored in
     * the adapter.
     */
    private static void onBannerClick(BannerHolder holder, DressStoreBanner data, View v) {
        AdvertiseActivity.open(holder.imageView.getContext(), data.getLink(), data.getTitle());
    }
}
