package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity;

/**
 * Recommended topics on the add-topic screen: the topic name, with the right icon shown as in the
 * search list (type "2"); the delete mark belongs to history rows only, so it stays hidden.
 */
public class AddTopicRecommendAdapter extends BaseQuickAdapter<TopicDetailEntity, BaseViewHolder> {

    public AddTopicRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailEntity item) {
        helper.setText(R.id.tvTopicName, "# " + item.getName());
        helper.setGone(R.id.ivRightIcon, "2".equals(item.getType()));
        helper.setGone(R.id.ivTopicDelIcon, false);
        helper.setGone(R.id.viewDelView, false);
    }
}
