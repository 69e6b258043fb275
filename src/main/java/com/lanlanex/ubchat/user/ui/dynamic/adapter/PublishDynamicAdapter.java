/*
 * Drives the grid of picked images on the publish screen: one slot per image plus a trailing add
 * slot, with at most nine slots. Long-pressing an image slot switches the adapter into select
 * mode, where every image slot shows a delete icon. Taps on a delete icon or on a slot are handed
 * to a PublishActionListener, which owns changing the list. Passing the new list to setImages
 * rebinds the grid and leaves select mode again.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.lanlanex.ubchat.common.compress.ImageLoader.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;

public class PublishDynamicAdapter extends RecyclerView.Adapter {
    /**
     * When true, image slots show their delete icon; the add slot never does.
     */
    private boolean selectMode = false;
    private ArrayList<ImageItem> images;
    private PublishActionListener listener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        bindHolder((PublishViewHolder) baseViewHolder, i);
    }

    public PublishViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new PublishViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dynamic_item_publish, null));
    }

    public void bindHolder(PublishViewHolder baseViewHolder, int i) {
        // the slot after the last image (or the only slot when empty) is the add button
        boolean addItem = true;
        // With three images, positions 0–2 are images and position 3 is the add slot. With a null
        // or empty list, position 0 is the add slot.
        if (images != null && images.size() != 0) {
            addItem = images.size() == i;
        }

        if (!selectMode) {
            baseViewHolder.deleteIcon.setVisibility(View.GONE);
        } else if (addItem) {
            baseViewHolder.deleteIcon.setVisibility(View.GONE);
        } else {
            baseViewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }
        if (images != null && images.size() != 0) {
            if (images.size() == i) {
                baseViewHolder.mediaView.setImageResource(R.mipmap.ic_publish_add);
            } else {
                // Image slots load the picked file's path into the view, rounded by 8dp converted
                // to pixels for the holder's context.
                ImageLoaderManager.getInstance().loadRoundedImageWithRadius(baseViewHolder.context, images.get(i).getPath(), baseViewHolder.mediaView, DensityUtils.dp2px(baseViewHolder.context, 8.0F));
            }
        } else {
            baseViewHolder.mediaView.setImageResource(R.mipmap.ic_publish_add);
        }

        // The delete listener reports the position captured at bind time.
        baseViewHolder.deleteIcon.setOnClickListener(view -> onDeleteClick(i, view));
        // addItem is copied into an effectively final local so the click and long-click listeners
        // can capture it.
        boolean finalAddItem = addItem;
        baseViewHolder.mediaView.setOnClickListener(view -> onMediaClick(finalAddItem, baseViewHolder, view));
        baseViewHolder.mediaView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only an image slot can enter select mode. notifyDataSetChanged rebinds every
                // row, so all delete icons appear at once. Returning true consumes the long press,
                // so the ordinary click does not fire after it.
                if (!finalAddItem) {
                    selectMode = true;
                    notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    private void onDeleteClick(int i, View view) {
        if (listener != null) {
            listener.onDelete(i);
        }
    }

    private void onMediaClick(boolean addItem, PublishViewHolder baseViewHolder, View view) {
        if (listener != null) {
            // The position is read from the holder at click time, not at bind time. The add slot
            // passes a null item.
            listener.onMedia(addItem, addItem ? null : images.get(baseViewHolder.getAdapterPosition()), baseViewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // With a null list there is just the add slot. From 0 to 8 images the count is size + 1.
        // With 9 or more images it stays at 9, so nine images leave no add slot and any past the
        // ninth are not shown.
        if (images == null) {
            return 1;
        } else if (images.size() > 8) {
            return 9;
        } else {
            return images.size() + 1;
        }
    }

    public PublishDynamicAdapter() {

    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
        // A new list always leaves select mode before rebinding.
        selectMode = false;
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setListener(PublishActionListener listener) {
        this.listener = listener;
    }

    static class PublishViewHolder extends RecyclerView.ViewHolder {
        Context context;
        ImageView deleteIcon;
        ImageView mediaView;
        FrameLayout rootView;


        PublishViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.deleteIcon = itemView.findViewById(R.id.iv_delete_icon);
            this.mediaView = itemView.findViewById(R.id.iv_media);
            this.rootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface PublishActionListener {
        void onDelete(int i);

        void onMedia(boolean addItem, ImageItem imageItem, int i);
    }


}
