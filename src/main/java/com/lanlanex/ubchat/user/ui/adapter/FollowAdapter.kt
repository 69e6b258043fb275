/*
 * Binds one row of a follow list: the avatar, a nickname coloured by noble level, the signature
 * with a placeholder, an online-state badge and an action button. The constructor's type picks the
 * button label for the whole list, except type 3, where each item's is_follow decides. Clicks on
 * the button and the avatar are registered as child clicks for the hosting screen to handle.
 */
package com.lanlanex.ubchat.user.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils
import com.lanlanex.ubchat.common.utils.ShapeUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.FollowListBean

class FollowAdapter(private val type: Int)
    : BaseQuickAdapter<FollowListBean.FollowBean, BaseViewHolder>(R.layout.dynamic_recycle_item_follow) {

    override fun convert(helper: BaseViewHolder, item: FollowListBean.FollowBean) {
        bindFollowItem(helper, item)
    }

    protected fun bindFollowItem(helper: BaseViewHolder, item:FollowListBean.FollowBean) {

        val ivHead = helper.getView<ImageView>(R.id.iv_head)
        ImageLoaderManager.getInstance().loadListImage(mContext, item.headimage, ivHead)
        val tvNickName = helper.getView<TextView>(R.id.tv_nick_name)
        tvNickName.text = item.nickname
        // An empty or null signature shows a fixed placeholder text instead.
        helper.setText(R.id.tv_content, if (TextUtils.isEmpty(item.signature)) "该用户过于个性还未签名" else item.signature)

        var tvFollowStatus = helper.getView<TextView>(R.id.tv_follow_status)
        // These view ids are reported through the adapter's item-child-click listener rather than
        // the ordinary row click.
        helper.addOnClickListener(R.id.tv_follow_status)
        helper.addOnClickListener(R.id.iv_head)

        var tvUserState = helper.getView<TextView>(R.id.tv_user_state)

        //未隐身且贵族等级不低于 6 时显示贵族昵称颜色，6、7 为对应颜色，大于 7 为渐变色
        val nobleId = item.noble_id
        // Stealth users and noble levels below 6 fall through to the default style. For example,
        // noble_id 9 with stealth 0 gets the gold gradient, while noble_id 9 with stealth 1 gets
        // color_333333.
        if (item.stealth == 0 && nobleId >= 6) {
            if (nobleId == 6 || nobleId == 7) {
                val color = mContext.resources.getColor(LevelBadgeUtils.getNobleNameColor(nobleId))
                tvNickName.setTextColor(color)
            } else {
                LevelBadgeUtils.applyGoldGradient(tvNickName)
            }
        } else {
            // A recycled row may still carry a gradient from an earlier noble item, so the
            // gradient is cleared before the plain colour is applied.
            LevelBadgeUtils.clearGradient(tvNickName)
            val color = mContext.resources.getColor(R.color.color_333333)
            tvNickName.setTextColor(color)
        }

        //用户的在线状态 0:离线，1：在线，2:房间中，3:直播中
        val status: Int = item.status
        // Status values outside 0 to 3 leave the badge as it was last bound.
        if (status == 0) {
            tvUserState.visibility = View.INVISIBLE
        } else if (status == 1) {
            tvUserState.text = "在线"
            ShapeUtils.setRoundedBackground(tvUserState, Color.parseColor("#07D09E"), ConvertUtils.dp2px(8f).toFloat())
            tvUserState.visibility = View.VISIBLE
        } else if (status == 2) {
            tvUserState.text = "房间中"
            ShapeUtils.setRoundedBackground(tvUserState, mContext.resources.getColor(R.color.fanqie_primary_color),
                    ConvertUtils.dp2px(8f).toFloat())
            tvUserState.visibility = View.VISIBLE
        } else if (status == 3) {
            tvUserState.text = "直播中"
            ShapeUtils.setRoundedBackground(tvUserState, mContext.resources.getColor(R.color.fanqie_primary_color),
                    ConvertUtils.dp2px(8f).toFloat())
            tvUserState.visibility = View.VISIBLE
        }

        //按列表类型设置关注按钮
        if (type == 1) {
            tvFollowStatus.text = "聊天"
            ShapeUtils.setRoundedBackground(tvFollowStatus, mContext.resources.getColor(R.color.fanqie_primary_color),
                    ConvertUtils.dp2px(19f).toFloat())
        } else if (type == 2) {
            tvFollowStatus.text = "已关注"
            ShapeUtils.setRoundedBackground(tvFollowStatus, mContext.resources.getColor(R.color.color_bdbdbd),
                    ConvertUtils.dp2px(19f).toFloat())
        } else if (type == 3) {
            // is_follow 0 shows the primary-coloured follow-back label, and any other value shows
            // the grey followed label.
            if (item.is_follow == 0) { //0:是取消关注，1：是关注
                tvFollowStatus.text = "回关"
                ShapeUtils.setRoundedBackground(tvFollowStatus, mContext.resources.getColor(R.color.fanqie_primary_color),
                        ConvertUtils.dp2px(19f).toFloat())
            } else {
                tvFollowStatus.text = "已关注"
                ShapeUtils.setRoundedBackground(tvFollowStatus, mContext.resources.getColor(R.color.color_bdbdbd),
                        ConvertUtils.dp2px(19f).toFloat())
            }
        }
    }
}
