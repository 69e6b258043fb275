/*
 * Binds a recommended-topic row with up to three preview images. bindTopicWithPreviews fills the
 * title, participant count and corner icon. It then gathers one URL per preview item, chosen by
 * type, and reveals that many ImageViews, each loaded with rounded corners through loadImage.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.TopicDetailEntity
import com.lanlanex.ubchat.user.data.model.TopicRecommendCoverListEntity

class TopicAdapter(layoutResId: Int) : BaseQuickAdapter<TopicDetailEntity, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder?, item: TopicDetailEntity?) {
        bindTopicWithPreviews(holder,item)
    }

    protected  fun bindTopicWithPreviews(holder : BaseViewHolder?,entity: TopicDetailEntity?){
        if (holder != null) {
            holder.setText(R.id.tvTopicTitle,"# ${entity?.name}")
            // Participants are followers plus posts, e.g. follow_num 12 and dynamic_num 30 show
            // "42人参与".
            holder.setText(R.id.tvTopicTitleUserNum,"${entity?.follow_num?.toInt()!! + entity.dynamic_num?.toInt()!!}人参与")
            holder.setGone(R.id.ivTopicTitleRightIcon,entity.type == "2")
        }

        val mIcOne = holder?.getView<ImageView>(R.id.icOne)
        val mIcTwo = holder?.getView<ImageView>(R.id.icTwo)
        val mIcThree = holder?.getView<ImageView>(R.id.icThree)
        val mLyImageView = holder?.getView<LinearLayout>(R.id.lyImageView)

        // The strip is shown whenever the list has items, even if none of them yields a URL below.
        if(entity?.priview_list.isNullOrEmpty()){
            mLyImageView?.visibility = View.GONE
        }else{
            mLyImageView?.visibility = View.VISIBLE
        }
        val list: MutableList<String> = ArrayList()
        // Only types "1" and "2" add a URL, so list can be shorter than priview_list.
        entity?.priview_list?.forEach { item: TopicRecommendCoverListEntity ->
            if(item.type == "1"){
                list.add(item.photothumburl!!)
            }else if(item.type == "2"){
                list.add(item.imageurl!!)
            }
        }
        // Unused slots become INVISIBLE, not GONE, so filled images keep their positions; an empty
        // list runs no branch and leaves the previous visibility.
        if (list.size == 1) {
            mIcOne?.visibility = View.VISIBLE
            mIcTwo?.visibility = View.INVISIBLE
            mIcThree?.visibility = View.INVISIBLE
            loadImage(list[0],mIcOne!!)
        } else if (list.size == 2) {
            mIcOne?.visibility = View.VISIBLE
            mIcTwo?.visibility = View.VISIBLE
            mIcThree?.visibility = View.INVISIBLE
            loadImage(list[0],mIcOne!!)
            loadImage(list[1],mIcTwo!!)
        } else if (list.size >= 3) {
            mIcOne?.visibility = View.VISIBLE
            mIcTwo?.visibility = View.VISIBLE
            mIcThree?.visibility = View.VISIBLE
            loadImage(list[0],mIcOne!!)
            loadImage(list[1],mIcTwo!!)
            loadImage(list[2],mIcThree!!)
        }
    }
    private fun loadImage(url:String, view: ImageView) {
        ImageLoader.getInstance().loadRoundImage(mContext,url,view,8f)
    }
}
