/*
 * Lists activity-center messages with BaseQuickAdapter. Each row is inflated from
 * activity_center_list_item and filled from the entity's nested data with a rounded image, a title
 * and a body.
 */
package com.lanlanex.ubchat.msg.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.model.ActivityCenterMessageEntity;

public class ActivityCenterAdapter extends BaseQuickAdapter<ActivityCenterMessageEntity,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ActivityCenterMessageEntity item) {
        bindActivityItem(helper, item);
    }

    public ActivityCenterAdapter() {
        // With the null initial list, rows appear only after data is set on the adapter later.
        super(R.layout.activity_center_list_item, null);
    }

    protected void bindActivityItem(BaseViewHolder helper, ActivityCenterMessageEntity item) {
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        TextView tvActivityTitle = helper.getView(R.id.tv_activity_title);
        TextView tvActivityBody = helper.getView(R.id.tv_activity_body);
        // item.getData() is dereferenced for every field, so each entity must carry non-null data;
        // the last argument is the corner radius handed to the image loader.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, item.getData().getImage_url(), ivActivity,10);
        tvActivityTitle.setText(item.getData().getTitle());
        tvActivityBody.setText(item.getData().getBody());
    }

}
