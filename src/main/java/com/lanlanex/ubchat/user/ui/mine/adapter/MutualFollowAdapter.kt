/*
 * Binds each mutual-follow user to a list row. Each row shows the nickname, the signature (or a
 * fallback text), the selection checkbox, the avatar, the age and a sex icon. Every field is set
 * again on each bind, so recycled rows show the current item.
 */
package com.lanlanex.ubchat.user.ui.mine.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.MutualFollowBean

//互相关注的adapter
class MutualFollowAdapter(layoutResId: Int, data: MutableList<MutualFollowBean?>?) :
    BaseQuickAdapter<MutualFollowBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Delegates all binding to bindItem.
     */
    override fun convert(helper: BaseViewHolder, item: MutualFollowBean) {
        bindItem(helper, item)
    }

    @SuppressLint("SetTextI18n")
    protected fun bindItem(helper: BaseViewHolder, item: MutualFollowBean) {
        helper.setText(R.id.userName, item.nickname)
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed fallback
        // text.
        helper.setText(R.id.userSign, if (TextUtils.isEmpty(item.signature)) "该用户过于个性还未签名" else item.signature)
        // The checkbox mirrors item.isChecked on every bind, so a recycled row does not keep the
        // previous item's tick.
        helper.getView<CheckBox>(R.id.selectImage).isChecked=item.isChecked
        item.let {
            ImageLoaderManager.getInstance().loadImage(
                helper.itemView.context,
                it.headimage, helper.itemView.findViewById(R.id.headerImg)
            )


            // An age of 25 renders as "·25".
            helper.itemView.findViewById<TextView>(R.id.tv_age).text = "·${it.age}"

            // Codes 0 and 1 both show the man icon, and 2 shows the woman icon. Any other value
            // sets no image.
            when (it.sex.toInt()) {
                0 -> helper.itemView.findViewById<ImageView>(R.id.iv_sex)
                    .setImageResource(R.mipmap.ic_user_comm_man)
                1 -> helper.itemView.findViewById<ImageView>(R.id.iv_sex)
                    .setImageResource(R.mipmap.ic_user_comm_man)
                2 -> helper.itemView.findViewById<ImageView>(R.id.iv_sex)
                    .setImageResource(R.mipmap.ic_user_comm_woman)
            }


        }

    }

}
