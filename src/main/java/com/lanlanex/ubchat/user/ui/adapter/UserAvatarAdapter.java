/*
 * Shows a horizontal row of avatar URLs and tracks a single selected position. Each image is
 * circle-cropped by Glide, with a placeholder while it loads. A tick view is shown only on the
 * selected row. Tapping another row moves the selection, redraws the old and new rows and reports
 * the new position and URL to the listener. Every row after the first gets a 16dp left margin.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.user.R;

import java.util.List;

public class UserAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnAvatarSelectedListener listener;
    /**
     * -1 means nothing is selected. clearSelection sets it back to this value, and onAvatarClick
     * replaces it when a different row is tapped.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert( BaseViewHolder holder, String item) {
        bindAvatar(holder, item);
    }

    public UserAvatarAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    protected void bindAvatar(BaseViewHolder holder, String avatar) {
        ImageView imageView = holder.getView(R.id.avatar);
        ImageView selectView = holder.getView(R.id.selectImage);
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions.circleCropTransform().placeholder(R.mipmap.img_avatar_placeholder))
                .load(avatar)
                .into(imageView);
        // INVISIBLE rather than GONE keeps the tick's space, so rows do not change size when the
        // selection moves.
        if (holder.getAdapterPosition() == selectedPosition) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            onAvatarClick(holder, avatar, view);
        });
        // The margin is set on every bind because holders are recycled. For example, a holder
        // first bound at position 3 with 16dp and later reused at position 0 must be reset to 0.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (holder.getAdapterPosition() != 0) {
            layoutParams.leftMargin = DisplayUtils.density.dp2px(mContext,16f);
        }else{
            layoutParams.leftMargin = 0;
        }
    }

    /**
     * Taps do nothing unless a listener is set, and tapping the already selected row does nothing.
     * For example, with row 2 selected, tapping row 4 redraws rows 2 and 4 and then calls
     * onAvatarSelected(4, url).
     */
    private void onAvatarClick(BaseViewHolder holder, String avatar, View view) {
        if (listener != null) {
            int position = holder.getAdapterPosition();
            if (selectedPosition != position) {
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                listener.onAvatarSelected(selectedPosition, avatar);
            }
        }
    }

    public void setListener(OnAvatarSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(int position, String avatar);
    }

    /**
     * Resets the selection and rebinds every row, so all ticks become invisible; the listener is
     * not told.
     */
    public void clearSelection(){
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }
}
