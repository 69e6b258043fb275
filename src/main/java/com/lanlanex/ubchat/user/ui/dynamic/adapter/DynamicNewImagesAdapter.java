/*
 * Shows photo thumbnails in a RecyclerView, one per row. Each bound item goes from convert to
 * bindImage, which loads the item's thumbnail URL into the row's image view through the shared
 * image loader.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;

public class DynamicNewImagesAdapter extends BaseQuickAdapter {
    private ImageView imageView;

    public DynamicNewImagesAdapter() {
        // Passing null data leaves the adapter empty until a list is supplied.
        super(R.layout.item_rv_dynamic_images, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw item is cast to PhotoBean, so the list must hold only PhotoBean objects or
        // binding throws ClassCastException.
        bindImage(helper, (DynamicNewEntity.PhotoBean)item);
    }

    protected void bindImage(BaseViewHolder helper, DynamicNewEntity.PhotoBean item) {
        imageView = helper.getView(R.id.iv_dynamic_new_images);
        ImageLoaderManager.getInstance().loadImage(mContext, item.getPhotothumburl(), imageView);
    }
}
