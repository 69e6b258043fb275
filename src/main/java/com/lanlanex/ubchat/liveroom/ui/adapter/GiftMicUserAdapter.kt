/*
 * Renders online mic users as selectable avatars and answers selection queries over the adapter's
 * data. convert draws the avatar, the selected highlight and a role tag from micNum. The select
 * helpers set isSelect on every item and refresh the list, and the query helpers read isSelect
 * back.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity
import de.hdodenhof.circleimageview.CircleImageView

class GiftMicUserAdapter(val context: Context?) : BaseQuickAdapter<OnlineMicEntity, BaseViewHolder>(
    R.layout.room_live_gift_item_send_user
) {
    override fun convert(helper: BaseViewHolder, item: OnlineMicEntity) {
        // Stealth 1 shows a fixed head image instead of loading headimage.
        if(item.stealth == 1) {
            helper.itemView.findViewById<CircleImageView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_head_image_shenmiren)
        }else{
            ImageLoaderManager.getInstance()
                .loadImageWithPlaceholderRes(
                    context,
                    item.headimage,
                    helper.itemView.findViewById<CircleImageView>(R.id.iv_head),
                    120
                )
        }
        // Each branch sets the backdrop, the tag color and the tag background, so a recycled
        // holder never keeps the other branch's look.
        if (item.isSelect) {
            helper.itemView.findViewById<View>(R.id.v_bg_selected).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_role_tag).setTextColor(Color.WHITE)
            helper.itemView.findViewById<TextView>(R.id.tv_role_tag)
                .setBackgroundResource(R.drawable.bg_mac_role_tag_red)
        } else {
            helper.itemView.findViewById<View>(R.id.v_bg_selected).visibility = View.INVISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_role_tag).setTextColor(Color.parseColor("#111312"))
            helper.itemView.findViewById<TextView>(R.id.tv_role_tag)
                .setBackgroundResource(R.drawable.bg_mac_role_tag_white)
        }

        // micNum "-1" reads 房主, "0" reads 主持, and any other value, e.g. "3", reads "3麦".
        when (item.micNum) {
            "-1" -> {
                helper.itemView.findViewById<TextView>(R.id.tv_role_tag).text = "房主"
            }
            "0" -> {
                helper.itemView.findViewById<TextView>(R.id.tv_role_tag).text = "主持"
            }
            else -> {
                helper.itemView.findViewById<TextView>(R.id.tv_role_tag).text = "${item.micNum}麦"
            }
        }
    }

    fun selectUserList(): List<OnlineMicEntity> {
        return data.filter { it.isSelect }
    }

    fun selectAll() {
        data.forEach { it.isSelect = true }
        // convert reads isSelect only when an item is rebound, so the whole list must be redrawn.
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        data.forEach { it.isSelect = false }
        notifyDataSetChanged()
    }

    fun isAllSelect(): Boolean {
        // An empty list counts as all selected, since 0 equals 0.
        return data.count { it.isSelect } == data.size
    }

    fun selectContainerStealth(): Boolean {
        // Looks only at selected users.
        return selectUserList().any { it.stealth == 1 }
    }
}
