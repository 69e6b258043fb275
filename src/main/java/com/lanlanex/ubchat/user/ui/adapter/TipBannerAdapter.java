/*
 * Feeds a banner of store notices, one item_store_tip_banner page per DressNoticeEntity. Each page
 * shows the time, the user's nickname, the item name and an avatar-frame image loaded by
 * AvatarFrameLoader. Binding fills in text and image. When a page is attached to the window, the
 * attach callback hands the holder to restartSvga. That method runs the base attach logic first
 * and then acts on the image view if it holds an SVGA drawable.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DressNoticeEntity;

import java.util.List;

public class TipBannerAdapter extends BannerAdapter<DressNoticeEntity, TipBannerAdapter.TipHolder> {

    @NonNull
    @Override
    public TipHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindView(@NonNull TipHolder holder, DressNoticeEntity data, int position, int size) {
        bindHolder(holder, data, position, size);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TipHolder holder) {
        restartSvga(holder);
    }

    static class TipHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final TextView userNameView;
        private final SVGAImageView decorateImgView;
        private final TextView decorateNameView;

        public TipHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.obtainTime);
            userNameView = itemView.findViewById(R.id.userName);
            decorateImgView = itemView.findViewById(R.id.decorateImg);
            decorateNameView = itemView.findViewById(R.id.decorateName);
            // The underline is set on the text paint once, when the holder is created, so every
            // bind keeps it without setting it again.
            userNameView.getPaint().setUnderlineText(true);
            decorateNameView.getPaint().setUnderlineText(true);
        }
    }

    public TipBannerAdapter(List<DressNoticeEntity> mDatas) {
        super(mDatas);
    }

    public TipHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new TipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_tip_banner, parent, false));
    }

    public void bindHolder(TipHolder holder, DressNoticeEntity data, int position, int size) {
        // String.valueOf turns date_time into text whatever its type; it is shown without any date
        // formatting.
        holder.timeView.setText(String.valueOf(data.getDate_time()));
        holder.userNameView.setText(data.getNickname());
        holder.decorateNameView.setText(data.getStock_name());
        // The frame image is loaded into the SVGAImageView at a size of 16dp, converted to pixels
        // for the current screen density.
        AvatarFrameLoader.load(holder.decorateImgView.getContext(), data.getImg_url(), holder.decorateImgView, ConvertUtils.dp2px(16.0F));
    }

    public void restartSvga(TipHolder holder) {
        // The base adapter's attach handling runs first, because onViewAttachedToWindow delegates
        // here instead of calling super itself.
        super.onViewAttachedToWindow(holder);
        // Skips the call when no drawable has been loaded yet, or when the loaded drawable is not
        // an SVGADrawable; only then is b() called on the view.
        if (holder.decorateImgView.getDrawable() != null) {
            if (holder.decorateImgView.getDrawable() instanceof SVGADrawable) {
                holder.decorateImgView.b();
            }
        }
    }
}
