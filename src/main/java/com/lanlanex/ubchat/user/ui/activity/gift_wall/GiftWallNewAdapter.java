/*
 * Binds the selected label's gifts into the three-column grid cells. setItems replaces the whole
 * list by reference, and a null list shows as empty. Entries whose is_lighting is 0 are drawn
 * desaturated with grey text, while lit entries get an identity filter and light blue text. The
 * count badge is hidden when the count is 0, and cell taps forward the adapter position to the
 * listener.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserGiftWallNewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物墙礼物列表适配器
 */
public class GiftWallNewAdapter extends RecyclerView.Adapter {
    private Context context;
    private GiftItemClickListener itemClickListener;
    /**
     * Holds the list passed to setItems, not a copy; getItemCount treats null as empty.
     */
    private List<UserGiftWallNewEntity.ListBean> items = new ArrayList();

    public interface GiftItemClickListener {
        void onItemClick(int t);
    }

    public GiftWallNewAdapter(Context context, GiftItemClickListener listener) {
        this.itemClickListener = null;
        this.context = context;
        this.itemClickListener = listener;
    }

    public void setItems(List<UserGiftWallNewEntity.ListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rv_item_gift_wall_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserGiftWallNewEntity.ListBean itemData = this.items.get(position);
        // A new ColorMatrix is the identity, so the lit branch's filter leaves colors unchanged.
        ColorMatrix colorMatrix = new ColorMatrix();
        ColorMatrixColorFilter colorMatrixColorFilter;
        if (itemData.getIs_lighting() == 0) {
            // Saturation 0 turns the gift and its background grayscale for entries that are not
            // lit.
            colorMatrix.setSaturation(0.0f);
            colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            ((ItemViewHolder) holder).image.setColorFilter(colorMatrixColorFilter);
            ((ItemViewHolder) holder).bgImage.setColorFilter(colorMatrixColorFilter);
            ((ItemViewHolder) holder).bgImage.setImageResource(R.mipmap.bg_gift_wall_have);
            ((ItemViewHolder) holder).nameText.setTextColor(Color.parseColor("#8D8D8D"));
            ((ItemViewHolder) holder).countText.setTextColor(Color.parseColor("#8D8D8D"));
        } else {
            // The identity filter is still set, because recycled holders may carry the grayscale
            // filter from an unlit entry bound earlier.
            colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            ((ItemViewHolder) holder).image.setColorFilter(colorMatrixColorFilter);
            ((ItemViewHolder) holder).bgImage.setColorFilter(colorMatrixColorFilter);
            ((ItemViewHolder) holder).bgImage.setImageResource(R.mipmap.bg_gift_wall_have);
            ((ItemViewHolder) holder).nameText.setTextColor(Color.parseColor("#C2E8FF"));
            ((ItemViewHolder) holder).countText.setTextColor(Color.parseColor("#C2E8FF"));
        }
        ((ItemViewHolder) holder).countText.setText("x" + itemData.getNum());
        // A count of 0 hides the badge with INVISIBLE, so the cell keeps its layout.
        if (itemData.getNum() == 0) {
            ((ItemViewHolder) holder).countText.setVisibility(View.INVISIBLE);
        } else {
            ((ItemViewHolder) holder).countText.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.Glide.with(this.context).load(itemData.getImg_url()).into(((ItemViewHolder) holder).image);
        ((ItemViewHolder) holder).nameText.setText(itemData.getName());
    }

    @Override
    public int getItemCount() {
        List<UserGiftWallNewEntity.ListBean> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView countText;
        public ImageView image;
        public TextView nameText;

        public ItemViewHolder(View view) {
            super(view);
            this.bgImage = (ImageView) view.findViewById(R.id.iv_bg_item_gift_wall);
            this.image = (ImageView) view.findViewById(R.id.iv_item_gift_wall);
            this.nameText = (TextView) view.findViewById(R.id.tv_item_gift_wall_name);
            this.countText = (TextView) view.findViewById(R.id.tv_item_gift_wall_count);
            // Clicks read the current adapter position and are dropped when it is NO_POSITION,
            // such as while the item is being removed.
            view.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(pos);
                }
            });
        }
    }
}
