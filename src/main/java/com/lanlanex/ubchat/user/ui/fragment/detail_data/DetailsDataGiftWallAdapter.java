/*
 * Displays up to eight gift-wall entries in a RecyclerView, each with an image, a name and a
 * count. Each bind reads the entry at that position and styles the cell by its lighting flag.
 * Unlit gifts get a grayscale image, faded name text and a tinted background; lit gifts get full
 * colour and a white background. getItemCount decides how many positions are bound, so the
 * eight-item cap also limits which list indices onBindViewHolder reads.
 */
package com.lanlanex.ubchat.user.ui.fragment.detail_data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;

import java.util.List;

/**
 * Description : 礼物墙adapter
 */
public class DetailsDataGiftWallAdapter extends RecyclerView.Adapter<DetailsDataGiftWallAdapter.GiftWallViewHolder> {

    private final Context context;
    /**
     * Kept as passed in and read at every bind and count; it may be null, which getItemCount turns
     * into an empty wall.
     */
    private final List<UserDetailsGiftWallEntity> giftList;

    public DetailsDataGiftWallAdapter(List<UserDetailsGiftWallEntity> list, Context context) {
        this.context = context;
        this.giftList = list;
    }

    @NonNull
    @Override
    public GiftWallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_adapter_gift_wall, parent, false);
        return new GiftWallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftWallViewHolder holder, int position) {
        // A saturation of 0 turns the matrix into a grayscale filter. It is built on every bind
        // but applied only to unlit entries.
        ColorMatrix cm = new ColorMatrix();
        // 饱和度 0为黑白
        cm.setSaturation(0);
        // 创建颜色过滤器
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        holder.nameText.setText(giftList.get(position).getName());
        // The count gets an x prefix, so num 3 shows as "x3".
        holder.numText.setText("x" + giftList.get(position).getNum());
        String imgUrl = giftList.get(position).getImg_url();
        ImageLoaderManager.getInstance().loadImage(context, imgUrl, holder.avatarImage);
        // Both branches set the filter, text colour and background because recycled holders keep
        // whatever the previous entry set. Without clearColorFilter, a lit gift bound to a reused
        // holder could stay gray.
        if (giftList.get(position).getIs_lighting() == 0) {
            holder.avatarImage.setColorFilter(filter);
            // This is the same colour as the lit name but with alpha 0x80 in ARGB, about half
            // opacity.
            holder.nameText.setTextColor(Color.parseColor("#802A3352"));
            holder.bgLayout.setBackgroundResource(R.drawable.bg_fff0f4_r8);
        } else {
            holder.avatarImage.clearColorFilter();
            holder.nameText.setTextColor(Color.parseColor("#2A3352"));
            holder.bgLayout.setBackgroundResource(R.drawable.bg_ffffff_r8);
        }
    }

    @Override
    public int getItemCount() {
        if (giftList == null) {
            return 0;
        } else {
            // Caps the wall at eight cells, so a list of 12 gifts shows positions 0 to 7 only.
            if (giftList.size() > 8) {
                return 8;
            } else {
                return giftList.size();
            }
        }
    }

    static class GiftWallViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView avatarImage;
        TextView numText;
        ConstraintLayout nameLayout;
        LinearLayout bgLayout;

        public GiftWallViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            avatarImage = itemView.findViewById(R.id.img);
            numText = itemView.findViewById(R.id.tv_num);
            nameLayout = itemView.findViewById(R.id.cl_name);
            bgLayout = itemView.findViewById(R.id.ll_iv_bg);
        }
    }

}
