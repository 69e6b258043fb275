/*
 * Binds a list of GiftEntity items to two cell layouts in a gift picker: a flower cell showing a
 * free count or a countdown ring, and a regular gift cell showing tags, discount, thumbnail, count
 * and price. Single selection is tracked through prePos: a click flips the row's isSelected flag,
 * clears the previously clicked row, rebinds both rows and then reports to giftClickListener. The
 * flower entry is expected at index 0, where notifyFlowerTime ticks its countdown and notifyFlower
 * replaces it from a send result; both then rebind every row. updateGift and resetPrePos reset the
 * selection bookkeeping so later clicks are not compared against an old position.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.api.ApiUrls
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity
import com.lanlanex.ubchat.liveroom.data.model.SendGiftBackEntity
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys
import com.lanlanex.ubchat.liveroom.widget.CircleGressBar

/**
 * The multi-item base adapter picks each row's layout by item type, matched against the two
 * constants registered in init.
 */
class GiftNewAdapter(data: List<GiftEntity>?) : BaseMultiItemQuickAdapter<GiftEntity, BaseViewHolder>(data) {
    /**
     * Called only after the clicked row's flag has changed and both affected rows have been
     * notified, so the receiver sees the new isSelected value.
     */
    var giftClickListener: GiftClickListener? = null
    companion object {
        const val TYPE_FLOWER = 0
        const val TYPE_GIFT = 1
    }

    interface GiftClickListener {
        fun giftClick(adapter: GiftNewAdapter, position: Int, giftEntry: GiftEntity)
    }

    /**
     * Adapter position of the last clicked row, or -1 when none. It is used to clear the old
     * selection and to ignore repeat clicks on the same row.
     */
    private var prePos = -1
    var index = 0

    /**
     * Maps TYPE_FLOWER (0) to the flower layout and TYPE_GIFT (1) to the regular gift layout. Any
     * other type value binds through the gift branch of convert.
     */
    init {
        //鲜花
        addItemType(TYPE_FLOWER, R.layout.room_live_item_gift_flower)
        addItemType(TYPE_GIFT, R.layout.room_live_item_gift_new)
    }

    /**
     * Rebuilds every visible field of a recycled row from giftEntry, then attaches the click
     * handler that drives selection.
     */
    override fun convert(helper: BaseViewHolder, giftEntry: GiftEntity) {
        val  giftCategory = giftEntry.giftCategory
        // The type is read by adapter position, so the TYPE_FLOWER branch handles the flower
        // layout and every other type gets the gift layout's view ids.
        when (getItemViewType(helper.adapterPosition)) {
            TYPE_FLOWER -> {
                helper.itemView.findViewById<TextView>(R.id.gift_flower_name).text = giftEntry.name
                helper.itemView.findViewById<TextView>(R.id.gift_flower_price).text = "免费"

                //鲜花
                //设置时间
                helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).setMaxProgress(giftEntry.lengthtime)
                // The URL is built from the base URL plus gid and ".png". For example, gid 5 gives
                // API_BASE_URL + "5.png".
                ImageLoaderManager.getInstance().loadImage(
                    helper.itemView.context,
                    ApiUrls.API_BASE_URL + giftEntry.gid + ".png",
                    helper.itemView.findViewById<ImageView>(R.id.gift_flower_thumb)
                )
                // Made visible on every bind because the remain == 0 branch below hides it, and
                // recycled views keep that state.
                helper.itemView.findViewById<ImageView>(R.id.gift_flower_thumb).visibility = View.VISIBLE
                //有免费鲜花，不显示时间
                if (giftEntry.have > 0) {
                    // A stock of free flowers takes priority, so the countdown ring and shadow are
                    // hidden even if remaintime is still positive.
                    helper.itemView.findViewById<TextView>(R.id.flowerCount).text = giftEntry.have.toString()
                    helper.itemView.findViewById<TextView>(R.id.flowerCount).visibility = View.VISIBLE
                    helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).visibility = View.GONE
                    helper.itemView.findViewById<View>(R.id.view_shadow).visibility = View.GONE
                    //没有免费鲜花，做时间倒计时
                } else {
                    //做倒计时刷新
                    if (giftEntry.remaintime > 0) {
                        // The countdown is shown only while remaintime is above zero. The ring's
                        // maximum was set from lengthtime above, so lengthtime 60 and remaintime
                        // 20 draw the ring at 20 of 60.
                        helper.itemView.findViewById<TextView>(R.id.flowerCount).visibility = View.GONE
                        helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).visibility = View.VISIBLE
                        helper.itemView.findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                        helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).setTime(giftEntry.remaintime)
                        helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).setProgress(giftEntry.remaintime)
                        //倒计时结束
                    } else {
                        // When the countdown has ended and remain is 0, the ring is released and
                        // reset with the thumbnail hidden. If remain is non-zero, these views keep
                        // whatever the previous bind left.
                        if (giftEntry.remain == 0) {
                            //释放倒计时
                            helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).release()
                            helper.itemView.findViewById<ImageView>(R.id.gift_flower_thumb).visibility = View.GONE
                            helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).setProgress(0) //重置下进度
                            helper.itemView.findViewById<CircleGressBar>(R.id.circle_bar).visibility = View.VISIBLE
                            helper.itemView.findViewById<View>(R.id.view_shadow).visibility = View.VISIBLE
                        }
                    }
                }
                //选中状态
                if (giftEntry.isSelected) {
                    // The selected background is chosen from isSelected alone, which the click
                    // handler and notifyFlower set.
                    helper.itemView.findViewById<LinearLayout>(R.id.gift_flower_ll)
                        .setBackgroundResource(R.drawable.dialog_gift_selected_bg)
                } else {
                    helper.itemView.findViewById<LinearLayout>(R.id.gift_flower_ll)
                        .setBackgroundResource(R.drawable.room_live_gift_item_normal)
                }
            }
            else -> {
                helper.itemView.findViewById<TextView>(R.id.giftName).text = giftEntry.name
                // Hidden first so a recycled row does not keep the tag icon. The tab checks below
                // may show it again.
                helper.itemView.findViewById<ImageView>(R.id.resType).visibility = View.GONE
                // TextUtils.equals treats a null streamer_num as not equal, so the tag stays
                // hidden in that case.
                if (TextUtils.equals(giftEntry.streamer_num, "1")) {
                    helper.itemView.findViewById<TextView>(R.id.doubleHitTag).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.doubleHitTag).visibility = View.GONE
                }
                val isTagActivity = "15" == giftEntry.tab
                if (isTagActivity && !giftEntry.hint_icon.isNullOrEmpty()) {
                    helper.itemView.findViewById<ImageView>(R.id.resType).visibility = View.VISIBLE
                    if (helper.itemView.context != null) {
                        Glide.with(helper.itemView.context).load(giftEntry.hint_icon).fitCenter().into(
                            helper.itemView.findViewById<ImageView>(R.id.resType)
                        )
                    }
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.resType).visibility = View.GONE
                }
                //折扣礼物
                val discount = giftEntry.discount
                // A discount with discount_num 0 counts as no discount. The discounted price is
                // written only while selected; the price block below writes it again after the full
                // price for selected non-3 gifts, so the discounted value is what remains shown.
                if (discount != null && discount.discount_num != 0) {
                    // A discount ticket replaces any tab tag icon in the same corner.
                    helper.itemView.findViewById<ImageView>(R.id.resType).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tv_discount_num).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tv_discount_num).text = discount.discount_num.toString()
                    helper.itemView.findViewById<TextView>(R.id.tv_discount_num)
                        .setBackgroundResource(R.mipmap.gift_dialog_tag_ticket)
                    if (giftEntry.isSelected) {
                        helper.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
                        // The discount text gets "折" appended after discount.discount.
                        helper.itemView.findViewById<TextView>(R.id.tv_discount).text = discount.discount + "折"
                        helper.itemView.findViewById<TextView>(R.id.giftPrice).text =
                            discount.discount_price.toLong().toString()
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                    }
                } else {
                    // Without a discount, both discount views are hidden and the corner tag comes
                    // from the tab table instead.
                    helper.itemView.findViewById<TextView>(R.id.tv_discount_num).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
                    //tag 4周星礼物 8 挚爱礼物 9 子爵 10  伯爵 11 公爵 12 专属 14 活动礼物
                    var resId = -1
                    // Tabs not listed leave resId at -1, which hides the tag below.
                    when (giftEntry.tab) {
                        "4" -> resId = R.mipmap.tag_week_star_gift_giftdialog
                        "8" -> resId = R.mipmap.tag_true_love_gift_giftdialog
                        "9" -> resId = R.mipmap.gift_dialog_tag_nobility_normal
                        "10" -> resId = R.mipmap.gift_dialog_tag_nobility_earl
                        "11" -> resId = R.mipmap.gift_dialog_tag_nobility_king
                        "12" -> resId = R.mipmap.gift_dialog_tag_nobility_naming
                        "14" -> resId = R.mipmap.gift_dialog_tag_activity
                        else -> {
                        }
                    }
                    if (resId == -1) {
                        helper.itemView.findViewById<ImageView>(R.id.resType).visibility = View.GONE
                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.resType).visibility = View.VISIBLE
                        helper.itemView.findViewById<ImageView>(R.id.resType).setBackgroundResource(resId)
                    }
                }
                // A missing or empty img_url falls back to the same base URL + gid + ".png"
                // pattern as the flower cell.
                val imgUrl =
                    if (giftEntry.img_url.isNullOrEmpty()) ApiUrls.API_BASE_URL + giftEntry.gid + ".png" else giftEntry.img_url
                // This guard covers the thumbnail, the label icon and the img_duck tag, so none of
                // them is updated when mContext is null.
                if (null != mContext) {
                    Glide.with(mContext).load(imgUrl).centerInside()
                        .placeholder(R.mipmap.default_fanqie).into(helper.itemView.findViewById<ImageView>(R.id.giftThumb))
                    //标签
                    val labelIcon = giftEntry.label_icon
                    if (!labelIcon.isNullOrEmpty()) {
                        helper.itemView.findViewById<ImageView>(R.id.img_icon).visibility = View.VISIBLE
                        Glide.with(mContext).load(labelIcon).centerInside().into(
                            helper.itemView.findViewById<ImageView>(R.id.img_icon)
                        )
                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.img_icon).visibility = View.GONE
                    }
                    //压屏标签
                    if (giftEntry.is_unlock == 0) {
                        // img_duck is shown only when is_unlock is exactly 0. Any other value
                        // hides it.
                        helper.itemView.findViewById<ImageView>(R.id.img_duck).visibility = View.VISIBLE
                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.img_duck).visibility = View.GONE
                    }

                }
                // The price text depends on selection. Only the selected path overrides it with a
                // discount price and restyles the text.
                if (giftEntry.isSelected) {
                    helper.itemView.findViewById<ConstraintLayout>(R.id.giftContainer)
                        .setBackgroundResource(R.drawable.dialog_gift_selected_bg)
                    // The event is posted during binding, so it fires every time a selected gift
                    // row is bound, including the full rebinds from notifyFlowerTime and
                    // notifyFlower. Its payload is true when type differs from "0".
                    LiveBus.getInstance().postEvent(
                        LiveEventKeys.chatEvent,
                        giftEntry.type != "0"
                    )
                    // gid 3 always shows the fixed "粉丝专享" text in place of a price, and this
                    // branch leaves the price icon and styling unchanged.
                    if (giftEntry.gid == 3) {
                        helper.itemView.findViewById<TextView>(R.id.giftPrice).text = "粉丝专享"
                    } else {
                        // Type "0" always shows the numeric price. Other types show title while
                        // expire_time is set and fall back to the price otherwise.
                        if (giftEntry.type == "0") {
                            setGiftPrice(helper, giftEntry)
                        } else {
                            if (!giftEntry.expire_time.isNullOrEmpty()) {
                                helper.itemView.findViewById<TextView>(R.id.giftPrice).text = giftEntry.title
                            } else {
                                setGiftPrice(helper, giftEntry)
                            }
                        }

                        // Written after the price so a selected discounted gift ends up showing
                        // discount_price instead of the full price.
                        if (discount != null && discount.discount_num != 0) {
                            helper.itemView.findViewById<TextView>(R.id.giftPrice).text =
                                discount.discount_price.toLong().toString()
                        }
                        // Selected non-gid-3 rows lose the price background and get grey #999999
                        // text.
                        helper.itemView.findViewById<TextView>(R.id.giftPrice).background = null
                        helper.itemView.findViewById<TextView>(R.id.giftPrice).setTextColor(Color.parseColor("#999999"))
                    }
                } else {
                    // Unselected rows follow the same title-or-price choice as above, with no
                    // discount override and no restyling.
                    helper.itemView.findViewById<ConstraintLayout>(R.id.giftContainer)
                        .setBackgroundResource(R.drawable.room_live_gift_item_normal)
                    if (giftEntry.gid == 3) {
                        helper.itemView.findViewById<TextView>(R.id.giftPrice).text = "粉丝专享"
                    } else {
                        if (giftEntry.type != "0") {
                            if (!giftEntry.expire_time.isNullOrEmpty()) {
                                helper.itemView.findViewById<TextView>(R.id.giftPrice).text = giftEntry.title
                            } else {
                                setGiftPrice(helper, giftEntry)
                            }
                        } else {
                            setGiftPrice(helper, giftEntry)
                        }
                    }
                }
                //礼物数量
                if (giftEntry.num > 0) {
                    // Shown as "x" plus the count, so num 3 displays "x3". Zero or a negative
                    // count hides the view.
                    helper.itemView.findViewById<TextView>(R.id.giftNum).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.giftNum).text = "x" + giftEntry.num
                } else {
                    helper.itemView.findViewById<TextView>(R.id.giftNum).visibility = View.GONE
                }
                // The coupon mark follows isUsedCoupon on every bind, for gift rows only.
                helper.itemView.findViewById<ImageView>(R.id.coupon_used)
                    .setVisibility(if (giftEntry.isUsedCoupon) View.VISIBLE else View.GONE)
            }
        }
        // Set again on every bind, and the lambda captures this bind's helper and giftEntry.
        // Positions are read at click time through adapterPosition.
        helper.itemView.setOnClickListener(View.OnClickListener {
            // Clicking the row already recorded in prePos does nothing, so a selected gift cannot
            // be deselected by clicking it again.
            if (helper.adapterPosition == prePos) {
                return@OnClickListener
            }
            // Because the same-row case returned above, this flips a row that differs from prePos.
            // The flip happens before the old row is cleared so both notifications rebind with
            // final flags.
            giftEntry.isSelected = !giftEntry.isSelected
            notifyItemChanged(helper.adapterPosition)
            // The previous row is looked up by index in data, so prePos must still point into the
            // current list.
            if (prePos != -1) {
                data[prePos].isSelected = false
                notifyItemChanged(prePos)
            }
            prePos = helper.adapterPosition
            // The listener receives the new position and the entity after the selection state has
            // been updated.
            giftClickListener?.giftClick(this, helper.adapterPosition, giftEntry)
        })
    }

    /**
     * Clears every row's flag, rebinds all rows, and forgets the previous position so the next
     * click starts a fresh selection.
     */
    fun updateGift() {
        for (index in data.indices) {
            data[index].isSelected = false
        }
        notifyDataSetChanged()
        prePos = -1
    }

    /**
     * Sets the price icon (gold coin when is_gold_coin, else the gift coin) as the left compound
     * drawable. The price is written as a whole number through toLong.
     */
    private fun setGiftPrice(helper: BaseViewHolder, entity: GiftEntity) {
        if (entity.is_gold_coin) {
            helper.itemView.findViewById<TextView>(R.id.giftPrice)
                .setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        mContext, R.mipmap.ic_coin_balance_gold_small
                    ), null, null, null
                )
        } else {
            helper.itemView.findViewById<TextView>(R.id.giftPrice)
                .setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        mContext, R.mipmap.ic_gift_coin
                    ), null, null, null
                )
        }
        helper.itemView.findViewById<TextView>(R.id.giftPrice).text = entity.price.toLong().toString()
    }

    /**
     * 更新倒计时，剩余的鲜花数量
     */
    fun notifyFlowerTime() {
        // The countdown lives on data[0], the flower entry. An empty list is skipped.
        if (data.isNotEmpty()) {
            val remaintime = data[0].remaintime
            // Counts down one unit per call. Remaintime 5 becomes 4. At remaintime 1, 1 - 1 is not
            // above 0, so remaintime stays 1 and have becomes 1, which switches the cell to the
            // count display.
            if (remaintime - 1 > 0) {
                data[0].remaintime = remaintime - 1
            } else {
                data[0].have = 1
            }
            // Every row is rebound, which also reposts the chat event for any selected gift row.
            notifyDataSetChanged()
        }
    }

    /**
     * Only forgets the position. Any isSelected flags already set on entities stay as they are.
     */
    fun resetPrePos() {
        prePos = -1
    }

    /**
     * Rebuilds the flower entry from a send result and puts it back at index 0 marked selected. A
     * null entity is ignored.
     */
    fun notifyFlower(entity: SendGiftBackEntity?) {
        if (entity != null) {
            val flowerEntity = GiftEntity()
            flowerEntity.gid = entity.gid
            flowerEntity.remain = entity.remain
            flowerEntity.remaintime = entity.remaintime
            flowerEntity.have = entity.have
            flowerEntity.send = entity.send
            // The name is fixed to "鲜花" because the send result's name is not copied.
            flowerEntity.name = "鲜花"
            flowerEntity.lengthtime = entity.lengthtime
            flowerEntity.isSelected = true
            // The list must be non-empty here, since removeAt(0) throws IndexOutOfBoundsException
            // on an empty list.
            data.removeAt(0)
            data.add(0, flowerEntity)
            notifyDataSetChanged()
        }
    }
}
