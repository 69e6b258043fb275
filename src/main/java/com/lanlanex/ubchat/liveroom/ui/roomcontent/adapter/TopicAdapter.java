/*
 * Lists room topic tags as text chips, drawing each one as selected or unselected from the tag's
 * own isSelect flag.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.RoomManageInfoEntity;
import com.lanlanex.ubchat.liveroom.R;

/**
 * fragment 话题Adapter
 */
public class TopicAdapter extends BaseQuickAdapter<RoomManageInfoEntity.TagListBean, BaseViewHolder> {



    public TopicAdapter() {
        super(R.layout.fragment_topic_recycle_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomManageInfoEntity.TagListBean item) {
        bindTag(helper, item);
    }


    /**
     * 话题列表项
     */
    protected void bindTag(BaseViewHolder helper, RoomManageInfoEntity.TagListBean item) {
        // Null items are skipped, leaving the recycled row as it was.
        if (item == null) {
            return;
        }
        TextView tv_type = helper.getView(R.id.tv_type);
        tv_type.setText(item.getName());

        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // other state's look. Because the look follows isSelect at bind time, a changed flag only
        // shows once the row is rebound.
        if (item.isSelect()){
            tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_type.setBackgroundResource(R.drawable.drawable_room_manager_pre);
        }else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tv_type.setBackgroundResource(R.drawable.drawable_room_manager_et_bg);
        }
    }
}
