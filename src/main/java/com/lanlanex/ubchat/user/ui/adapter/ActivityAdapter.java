/*
 * Binds activity-center entries to list rows: each row loads the entry's image and shows a status
 * badge chosen from the entry's state number.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ActivityCenterEntity;

/**
 * The base adapter inflates the one row layout passed to it and calls convert once for each row it
 * binds.
 */
public class ActivityAdapter extends BaseQuickAdapter<ActivityCenterEntity, BaseViewHolder> {


    public ActivityAdapter() {
        super(R.layout.fragment_activity_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityCenterEntity item) {
        ImageView iv_content = holder.getView(R.id.iv_content);
        ImageView iv_status = holder.getView(R.id.iv_status);
        ImageLoaderManager.getInstance().loadImage(mContext,item.getAct_img(),iv_content);
        // States 0, 1 and 2 select the not-started, in-progress and ended badges. Any other value
        // leaves the status view's image as it was.
        if (item.getState() == 0) {
            //未开始
            iv_status.setImageResource(R.mipmap.icon_vv_user_act_start);
        }else if(item.getState() == 1){
            //进行中
            iv_status.setImageResource(R.mipmap.icon_vv_user_have_in_hand);
        }else if(item.getState() == 2){
            //已结束
            iv_status.setImageResource(R.mipmap.icon_vv_user_act_end);
        }
    }
}
