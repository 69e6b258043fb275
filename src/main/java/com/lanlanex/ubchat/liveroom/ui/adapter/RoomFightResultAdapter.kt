/*
 * Binds each fight-result entry into one list row: ranks 1 to 3 get a medal image and any other
 * rank shows as text, then nickname, level, score and avatar are filled in. The anchor flag given
 * at construction decides whether the level goes into the wealth label or the charm label. convert
 * simply hands each row to convertItem.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomFightResultBodyEntity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * anchor is fixed for the adapter's lifetime: true shows the level in tv_charm, false in
 * tv_wealth.
 */
class RoomFightResultAdapter(layoutResId: Int, private val anchor: Boolean) : BaseQuickAdapter<RoomFightResultBodyEntity.Result, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: RoomFightResultBodyEntity.Result) {
        convertItem(holder, item)
    }


    protected fun convertItem(helper: BaseViewHolder, item: RoomFightResultBodyEntity.Result) {
        // Any rank at or below 3 takes this branch, but only 1, 2 and 3 map to an icon; any other
        // value passes resource 0.
        if (item.rank <= 3) {
            // Both branches set the visibility of both views because recycled holders keep
            // whatever state the previous row left. INVISIBLE keeps the space, so the row layout
            // stays the same either way.
            helper.itemView.findViewById<TextView>(R.id.rankTv).visibility = View.INVISIBLE
            helper.itemView.findViewById<ImageView>(R.id.rankImg).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.rankImg).setImageResource(
                when (item.rank) {
                    1 -> R.mipmap.icon_common_rank_first
                    2 -> R.mipmap.icon_common_rank_two
                    3 -> R.mipmap.icon_common_rank_third
                    else -> 0
                }
            )
        } else {
            helper.itemView.findViewById<TextView>(R.id.rankTv).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.rankImg).visibility = View.INVISIBLE
            helper.itemView.findViewById<TextView>(R.id.rankTv).text = item.rank.toString()
        }
        helper.itemView.findViewById<TextView>(R.id.nickName).text = item.nickname


        // A level of 0 is shown as 1, and the value is written back into the item, so the data
        // list itself changes.
        if (item.level == 0) {
            item.level = 1
        }


        // Each branch hides the other label with GONE, so only one level label takes space in the
        // row.
        if(!anchor){
            helper.itemView.findViewById<TextView>(R.id.tv_wealth).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_charm).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_wealth).text = item.level.toString()

        }else{
            helper.itemView.findViewById<TextView>(R.id.tv_wealth).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_charm).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_charm).text = item.level.toString()
        }

        helper.itemView.findViewById<TextView>(R.id.score).text = item.score

        // The avatar is loaded through the shared image loader with the adapter's context.
        ImageLoaderManager.getInstance().loadListImage(
            mContext,
            item.headimage, helper.itemView.findViewById<CircleImageView>(R.id.avatar)
        )
    }
}
