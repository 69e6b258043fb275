/*
 * Binds topic entities to rounded topic cards. The last adapter position is drawn as a trailing
 * entry with a fixed cover and a " >" suffix. Every other position shows "# " plus the name over
 * the topic's own cover.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity

class DynamicTopTopicRVAdapter(layoutResId: Int) :
    BaseQuickAdapter<TopicDetailEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: TopicDetailEntity?) {
        renderTopic(helper, item)
    }

    protected fun renderTopic(holder: BaseViewHolder?, entity: TopicDetailEntity?) {
        val ivTopicBg = holder?.getView<ImageView>(R.id.ivTopicBg)
        // The last item is the "more" entry with a fixed cover
        if (holder?.adapterPosition == itemCount - 1) {
            holder.setText(R.id.tvTopicName, entity?.name + " >")
            ImageLoaderManager.getInstance().loadResRoundedCorners(
                mContext, R.mipmap.iv_topic_default_cover_bg, ivTopicBg!!, 8f
            );

        } else {
            // Regular topics load cover_url with the same corner radius of 8 used for the trailing
            // entry.
            holder?.setText(R.id.tvTopicName, "# " + entity?.name)
            ImageLoaderManager.getInstance().loadRoundedImage(
                mContext, entity?.cover_url, ivTopicBg!!, 8f
            )
        }

        // The corner icon's visibility follows whether the topic type equals "2". It is set on
        // every bind because holders are recycled.
        holder.setGone(R.id.ivRightTopIcon, TextUtils.equals("2", entity?.type))
    }
}
