/*
 * Binds a user's dynamics as image tiles, loading each item's thumbnail URL into a rounded image.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserDynamicsData;

public class DTAdapter extends BaseQuickAdapter<UserDynamicsData, BaseViewHolder> {

    public DTAdapter() {
        super(R.layout.dt_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDynamicsData item) {
        ImageView img = holder.getView(R.id.img);
        // The corner radius is passed as the raw value 5, with no dp conversion.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext,item.getPhotothumburl(),img,5);
    }
}
