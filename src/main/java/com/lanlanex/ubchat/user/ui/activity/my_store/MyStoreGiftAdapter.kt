/*
 * Binds each UserStockGiftEntity into one row of the vv_user_adapter_item_my_store_gift layout.
 * convert hands every row to bindItem, which fills the text views, loads the gift picture from a
 * URL built from the entity and picks the price-unit icon from the coin flag.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.data.api.ApiUrls
import com.lanlanex.ubchat.common.compress.ImageLoader.ImageLoaderManager
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.UserStockGiftEntity

class MyStoreGiftAdapter :
    BaseQuickAdapter<UserStockGiftEntity, BaseViewHolder>(R.layout.vv_user_adapter_item_my_store_gift) {
    override fun convert(helper: BaseViewHolder, item: UserStockGiftEntity) {
        bindItem(helper, item)
    }

    /**
     * Looks each view up with findViewById on every bind, and every field is set on every call, so
     * a recycled row never keeps values from an earlier item.
     */
    protected fun bindItem(helper: BaseViewHolder, item: UserStockGiftEntity) {
        helper.itemView.apply {

            // Appends one fixed character to gift_over_time, so a value of 7 shows as 7 followed
            // by that suffix.
            findViewById<TextView>(R.id.tv_gift_day_count).text =
                "${item.gift_over_time}\u5929"

            // The image URL is HOST, then gid, then ".png" joined with no separator; a gid of 12
            // gives HOST + "12.png".
            ImageLoaderManager.getInstance().loadImage(
                helper.itemView.context,
                ApiUrls.HOST + item.gid + ".png",
                findViewById(R.id.iv_gift)
            )

            findViewById<TextView>(R.id.tv_gift_price).text = item.price
            findViewById<TextView>(R.id.tv_gift_name).text = item.name
            findViewById<TextView>(R.id.tv_gift_count).text = item.num
            // Only a value of exactly 1 selects the coin icon; 0 or any other value falls to the
            // else branch.
            if (item.is_gold_coin == 1) {
                findViewById<ImageView>(R.id.iv_gift_price_unit).setImageResource(R.mipmap.ic_coin_balance_jb)
            } else {
                findViewById<ImageView>(R.id.iv_gift_price_unit).setImageResource(R.mipmap.ic_coin_balance_zs)
            }
        }
    }
}
