/*
 * Binds each LikeMeEntity to a like_me_list_item row showing an avatar, a nickname, a
 * constellation and a duration as hours and minutes. The chat and ignore buttons are registered as
 * child click targets, so taps on them reach the adapter's child-click listener rather than the
 * row click.
 */
package com.lanlanex.ubchat.msg.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.model.LikeMeEntity;

public class LikeMeAdapter extends BaseQuickAdapter<LikeMeEntity,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LikeMeEntity item) {
        bindLikeMeItem(helper,item);
    }

    public LikeMeAdapter() {
        super(R.layout.like_me_list_item, null);
    }

    protected void bindLikeMeItem(BaseViewHolder helper, LikeMeEntity item) {
        ImageView ivHeadimage = helper.getView(R.id.iv_like_me_headimg);
        TextView tvName = helper.getView(R.id.tv_like_me_name);
        TextView tvTag = helper.getView(R.id.tv_like_me_timer);
        TextView tvTimer = helper.getView(R.id.tv_like_me_timer);
        //加点击事件
        helper.addOnClickListener(R.id.tv_like_me_chat);//去聊天
        helper.addOnClickListener(R.id.tv_like_me_ignore);//好吧，忽略吧
        LikeMeEntity.DataBean dataBean = item.getData();
        ImageLoaderManager.getInstance().loadListImage(mContext, dataBean.getHeadimage(), ivHeadimage);
        tvName.setText(dataBean.getNickName());
        tvTag.setText(dataBean.getConstellation());
        try {
            // The duration is taken as seconds and multiplied by 1000 for getHourMinute, so 90
            // becomes 90000. If parsing or formatting throws, the error is only printed and the
            // text is left as it was.
            tvTimer.setText(TimeUtil.instance.getHourMinute(Long.valueOf(dataBean.getDuration())*1000));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
