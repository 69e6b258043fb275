/*
 * Shows a user's dynamic images as preview tiles. Each tile loads a thumbnail through ImageLoader,
 * marks video entries with an overlay icon, and opens one fixed URL, given at construction, when
 * tapped.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.UserInfoDynamicImageEntity;

public class UserPreviewAdapter extends BaseQuickAdapter<UserInfoDynamicImageEntity, BaseViewHolder> {
    private final Context context;
    private final String targetUrl;

    public UserPreviewAdapter(Context context, String targetUrl) {
        // Starts with no data list; items are supplied later through the base adapter.
        super(R.layout.item_user_info_dynamic, null);
        this.context = context;
        this.targetUrl = targetUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDynamicImageEntity item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, UserInfoDynamicImageEntity item) {
        ImageView ivThum = helper.getView(R.id.iv_thum);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        // Type 1 is drawn from the photo thumbnail with the video mark hidden. Type 2 is drawn
        // from the image URL with the mark shown. Any other type sets neither view.
        if (item.getType() == 1) {
            ivVideo.setVisibility(View.GONE);
            ImageLoader.getInstance().displayPreview(context, item.getPhotothumburl(), ivThum);
        }
        if (item.getType() == 2) {
            ivVideo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayPreview(context, item.getImageurl(), ivThum);
        }
        // The listener ignores the item, so every tile opens the same targetUrl.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppActions.openUrl(targetUrl);
            }
        });
    }
}
