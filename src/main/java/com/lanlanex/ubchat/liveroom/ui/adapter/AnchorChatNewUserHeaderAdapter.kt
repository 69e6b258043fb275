/*
 * Binds each new-user task item to a card whose look follows task_staus. The status picks the
 * background, the colors of both texts, what the title and diamond lines say, and the flags for
 * the bottom label and the light image. Only statuses 0, 1 and 2 set a background.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.AnchorChatNewUserHeaderEntity

class AnchorChatNewUserHeaderAdapter(layoutResId: Int) :
    BaseQuickAdapter<AnchorChatNewUserHeaderEntity.StrickTaskListBean, BaseViewHolder>(
        layoutResId
    ) {
    override fun convert(helper: BaseViewHolder?, item: AnchorChatNewUserHeaderEntity.StrickTaskListBean?) {
        // A null item or any other status skips this block, so the holder keeps its earlier
        // background.
        when (item?.task_staus) {
            0 -> {
                //bean.task_staus  领取状态 0 未完成  1 领取中  2 已领取
                helper?.setBackgroundRes(
                    R.id.clyItemBg,
                    R.drawable.anchor_chat_new_user_header_item_normal_bg
                )
            }
            1 -> {
                //bean.task_staus  领取状态 0 未完成  1 领取中  2 已领取
                helper?.setBackgroundRes(
                    R.id.clyItemBg,
                    R.drawable.anchor_chat_new_user_header_item_getting_bg
                )
            }
            2 -> {
                //bean.task_staus  领取状态 0 未完成  1 领取中  2 已领取
                helper?.setBackgroundRes(
                    R.id.clyItemBg,
                    R.drawable.anchor_chat_new_user_header_item_had_get_bg
                )
            }
        }
        // Status 2 uses the fb5752 color, and every other status, null included, uses ff7747;
        // tvStoneNum follows the same rule.
        helper?.setTextColor(
            R.id.tvTitle,
            mContext.getResources()
                ?.getColor(if (item?.task_staus == 2) R.color.room_color_fb5752 else R.color.room_live_color_ff7747)!!
        )
        helper?.setText(
            R.id.tvTitle,
            if (item?.task_staus == 1) "${item.give_num / 1000}k钻石" else item?.title//bean.task_staus  领取状态 0 未完成  1 领取中  2 已领取
        )
        helper?.setTextColor(
            R.id.tvStoneNum,
            mContext.getResources()
                ?.getColor(if (item?.task_staus == 2) R.color.room_color_fb5752 else R.color.room_live_color_ff7747)!!
        )
        helper?.setText(
            R.id.tvStoneNum,
            if (item?.task_staus == 2) "已领取" else "${item?.give_num?.div(1000)}k钻石"//bean.task_staus  领取状态 0 未完成  1 领取中  2 已领取
        )
        // The flag is true only for status 1; the ivLight call below passes true for any status
        // but 2.
        helper?.setGone(
            R.id.tvBottomGet,
            item?.task_staus == 1
        )
        helper?.setGone(
            R.id.ivLight,
            !(item?.task_staus == 2)
        )
    }
}
