/*
 * Feeds the endless label strip: getItemCount reports Integer.MAX_VALUE, and each virtual position
 * maps to a label by position % labels.size(). For example, with 5 labels, position 1073741827
 * shows label 2. Only the virtual position equal to selectedPosition shows the highlight icon, and
 * the others show the background icon. A tap passes both the virtual position and the label index
 * to the listener.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GiftAllLabelEntity;

import java.util.ArrayList;

/**
 * 礼物墙标签更换器
 */
public class GiftWallTitleAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<GiftAllLabelEntity> labels = new ArrayList<>();
    private int parentWidth;
    /**
     * Virtual position of the highlighted label; -1 matches no position, so nothing is highlighted
     * at first.
     */
    private int selectedPosition = -1;
    private static final String TAG = "GiftWallTitleAdapter";
    private GiftWallTitleAdapter.OnLabelClickListener labelClickListener;

    public interface OnLabelClickListener {
        void onItemClick(int position, int labelIndex);
    }

    public GiftWallTitleAdapter(Context context, int parentWidth, final GiftWallTitleAdapter.OnLabelClickListener onLabelClickListener) {
        this.labelClickListener = null;
        this.context = context;
        this.parentWidth = parentWidth;
        this.labelClickListener = onLabelClickListener;
    }

    public void setLabels(ArrayList<GiftAllLabelEntity> list) {
        this.labels = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftWallTitleAdapter.TitleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rv_item_gift_wall_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((HMatrixTranslateLayout) ((GiftWallTitleAdapter.TitleViewHolder) holder).itemView).setParentWidth(this.parentWidth);
        // With no labels, no icon is loaded and no click handler is attached, so the strip shows
        // empty items.
        if (this.labels.size() > 0) {
            int size = position % this.labels.size();
            if (selectedPosition == position) {
                com.bumptech.glide.Glide.with(this.context).load(this.labels.get(size).getLabel_highlight()).into(((GiftWallTitleAdapter.TitleViewHolder) holder).icon);
            } else {
                com.bumptech.glide.Glide.with(this.context).load(this.labels.get(size).getLabel_backage_icon()).into(((GiftWallTitleAdapter.TitleViewHolder) holder).icon);
            }
            ((GiftWallTitleAdapter.TitleViewHolder) holder).itemView.setOnClickListener(view -> dispatchItemClick(position, size, view));
        }
    }

    private void dispatchItemClick(int position, int labelIndex, View view) {
        this.labelClickListener.onItemClick(position, labelIndex);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        AppLogger.logDebug(TAG, "当前选择的下标: " + position);
        // A full refresh is needed because both the old and the new selected items must change
        // icons.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TitleViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_item);
        }
    }
}
