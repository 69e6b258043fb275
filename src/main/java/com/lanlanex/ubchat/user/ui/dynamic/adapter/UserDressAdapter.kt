/*
 * Binds one dress resource per row of a profile's dress list. A URL ending in .svga, in any letter
 * case, goes to the SVGA frame loader sized 60dp into svgaImg. Any other URL is loaded by Glide
 * into dressImg, fitted centre with a placeholder, and only while a context is present. The title
 * comes from the item name in both cases.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.UserResBean

/**
 * @Description:个人主页装扮单个View适配器
 */
class UserDressAdapter(layoutResId: Int) :
    BaseQuickAdapter<UserResBean.ResBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: UserResBean.ResBean) {
        renderDress(helper, item)
    }

    protected fun renderDress(helper: BaseViewHolder, item: UserResBean.ResBean) {
        val imgUrl = item.img_url
        // endsWith is called with ignoreCase true, so ".SVGA" also takes the animated path, and
        // the plain ImageView is left untouched there.
        if (imgUrl.endsWith(".svga", true)) {
            AvatarFrameLoader.loadSvgaFrame(
                mContext,
                imgUrl,
                helper.itemView.findViewById<SVGAImageView>(R.id.svgaImg),
                ConvertUtils.dp2px(60f)
            )
        } else {
            if (null != mContext) {
                Glide.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.mipmap.default_fanqie)
                    .fitCenter()
                    .into(helper.itemView.findViewById<ImageView>(R.id.dressImg))
            }
        }
        helper.itemView.findViewById<TextView>(R.id.itemDressTitle).text = item.name
    }

}
