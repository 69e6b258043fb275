/*
 * Shows a list of UserPhotoEntity photos, one pic_list_recycle_item row each. Each row loads the
 * photo URL into its image view with rounded corners. A tap on that image is passed to an
 * OnPicClickListener as the row's position. setListener is expected to be called before any photo
 * can be tapped.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserPhotoEntity;

public class PicListAddAdapter extends BaseQuickAdapter<UserPhotoEntity, BaseViewHolder> {

    private OnPicClickListener listener;

    public PicListAddAdapter() {
        super(R.layout.pic_list_recycle_item);
    }

    @Override
    protected void convert( BaseViewHolder holder, UserPhotoEntity item) {
        bindPic(holder, item);
    }

    protected void bindPic(BaseViewHolder holder, UserPhotoEntity item) {
        LinearLayout pirLayout = holder.getView(R.id.ll_pic);
        ImageView picImage = holder.getView(R.id.img_pic);
        // All four corners are rounded, with a radius argument of 5 passed to the shared image
        // loader.
        ImageLoaderManager.getInstance().loadCornerImage(mContext,item.getUrl(),picImage, MyGlideRoundedCornersTransformation.CornerType.ALL,5);
        picImage.setOnClickListener(v->{
            // The layout position is read when the tap happens, not when the row is bound, so it
            // reflects where the row sits at that moment.
            int position = holder.getLayoutPosition();
            listener.onPicClick(position);
        });
    }

    public void setListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicClickListener{
        void onPicClick(int position);
    }
}
