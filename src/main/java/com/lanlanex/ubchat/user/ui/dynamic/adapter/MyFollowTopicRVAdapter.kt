/*
 * Binds each followed-topic row: convert hands the holder and item to bindTopicItem, which writes
 * the name and the follower and post counts, loads the cover with rounded corners and toggles the
 * corner icon.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity

class MyFollowTopicRVAdapter (layoutResId: Int) : BaseQuickAdapter<TopicDetailEntity,BaseViewHolder>(layoutResId){
    override fun convert(holder: BaseViewHolder?, item: TopicDetailEntity?) {
        bindTopicItem(holder,item)
    }

    protected  fun bindTopicItem(holder : BaseViewHolder?,entity: TopicDetailEntity?){
          holder?.setText(R.id.tvTopicName,"# ${entity?.name}")
          holder?.setText(R.id.tvAttentionUserCount,"${entity?.follow_num}关注")
          holder?.setText(R.id.tvDynamicCount,"${entity?.dynamic_num}动态")
          if (holder != null) {
              ImageLoader.getInstance().loadRoundImage(mContext, entity?.cover_url,holder.getView<ImageView>(R.id.ivTopicBg)!!,8f)
          }
          // setGone shows the view when its flag is true and makes it GONE otherwise, so the icon
          // appears only for type "2"; a null type counts as unequal.
          holder?.setGone(R.id.ivRightTopIcon,TextUtils.equals("2",entity?.type))
    }
}
