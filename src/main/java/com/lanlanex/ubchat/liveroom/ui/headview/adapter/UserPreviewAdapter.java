/*
 * Shows thumbnails of one user's dynamic posts. Each cell picks its image URL by the entity's
 * type. Tapping any cell opens that user's dynamics page through CcProxy. The page is chosen by
 * the uid fixed at construction, not by anything in the tapped item.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoDynamicImageEntity;

/**
 * 用户资料中的个人动态预览
 */
public class UserPreviewAdapter extends BaseQuickAdapter<UserInfoDynamicImageEntity, BaseViewHolder> {

    private final Context context;
    /**
     * The single user whose dynamics every cell's click opens.
     */
    private final String uid;

    public UserPreviewAdapter(Context context, String uid) {
        super(R.layout.item_user_info_dynamic, null);
        this.context = context;
        this.uid = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDynamicImageEntity item) {

        ImageView iv_pic = helper.getView(R.id.iv_thum);
        ImageView iv_video = helper.getView(R.id.iv_video);

        // Type 1 loads getPhotothumburl and hides the video marker. Type 2 loads getImageurl and
        // shows the marker. Any other type changes neither view, so a recycled cell keeps its
        // previous image and marker.
        if (item.getType() == 1) {
            iv_video.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadDrawableImage(context, item.getPhotothumburl(), iv_pic);
        }
        if (item.getType() == 2) {
            iv_video.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadDrawableImage(context, item.getImageurl(), iv_pic);
        }

        // A new listener replaces the old one on each bind; it captures only uid, so every cell
        // opens the same page.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CcProxy.startUserDynamic(uid);
            }
        });

    }

}
