/*
 * Binds topic search results, and binds nothing when the holder is null. Each row shows the name,
 * the dynamic count with a "动态" suffix, a right icon tied to type "2", and a white item
 * background.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity

class SearchTopicRVAdapter(layoutResId: Int) :
    BaseQuickAdapter<TopicDetailEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: TopicDetailEntity?) {
        renderTopic(helper, item)
    }

    protected fun renderTopic(holder: BaseViewHolder?, entity: TopicDetailEntity?) {
        if (holder != null) {
            holder.setText(R.id.tvTopicName, entity?.name)
            holder.setText(R.id.tvDynamicCount, entity?.dynamic_num + "动态")
            holder.setGone(R.id.ivRightIcon, entity?.type == "2")
            // The background is set on every bind, so recycled rows keep the white background.
            holder.setBackgroundRes(R.id.itemRoot, R.drawable.topic_item_bg_white)
        }
    }
}
