/*
 * Binds a sectioned list of rooms. Header entries show a title and icon, and room entries show
 * poster, lock state, title, user count, tag, red-pack and rank badges. BaseSectionQuickAdapter
 * routes header items to convertHead and the rest to convert, which hand off to bindHeader and
 * bindRoom. Each visibility that bindRoom changes is set on both branches, so a recycled row does
 * not keep a badge from its previous room. getSelectableRooms filters the current data down to
 * enterable rooms and leaves the selected item's new index in resizePos.
 */
package com.lanlanex.ubchat.livehall.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity

/**
 * 厅列表Adapter
 */
class RoomListAdapter(layoutResId: Int, sectionHeadResId: Int) :
    BaseSectionQuickAdapter<HomeRoomEntity, BaseViewHolder>(layoutResId, sectionHeadResId, null) {

    /**
     * Written by getSelectableRooms: the index of the selected room inside the list it returned.
     */
    var resizePos = 0

    /**
     * Chooses the title field in bindRoom: mobilelivetitle when true, mobile_live_title when
     * false.
     */
    private var isSearch = false

    override fun convert(holder: BaseViewHolder, item: HomeRoomEntity) {
        bindRoom(holder, item)
    }

    override fun convertHead(holder: BaseViewHolder, entity: HomeRoomEntity) {
        bindHeader(holder, entity)
    }

    protected fun bindHeader(helper: BaseViewHolder, item: HomeRoomEntity) {
        helper.setText(R.id.tv_data_type_title, item.header)
        helper.setImageResource(R.id.iv_data_type_title, item.headerRes)
    }

    protected fun bindRoom(helper: BaseViewHolder, homeRoomEntity: HomeRoomEntity) {

        // The red-pack view is shown and loaded when the flag is set; otherwise it is cleared and hidden.
        val redPackIV : ImageView = helper.getView(R.id.redPack)
        // Clearing the Glide request before hiding stops a recycled row from keeping the previous
        // room's red-pack GIF.
        if (homeRoomEntity.isIs_have_redpack) {
            redPackIV.visibility = View.VISIBLE
            Glide.with(mContext)
                .asGif()
                .load(R.drawable.ic_red_pack_gift_1)
                .into(redPackIV)
        } else {
            Glide.with(mContext).clear(redPackIV)
            redPackIV.visibility = View.GONE
        }


        // With no poster the head image is loaded instead.
        if (TextUtils.isEmpty(homeRoomEntity.phone_hall_poster)) {
            ImageLoader.getInstance().loadImage(
                mContext,
                homeRoomEntity.headimage,
                helper.getView(R.id.iv_img), 500
            )
        } else {
            ImageLoader.getInstance().loadImage(
                mContext,
                homeRoomEntity.phone_hall_poster,
                helper.getView(R.id.iv_img), 500
            )
        }

        val viewLock:View = helper.getView(R.id.iv_lock)
        val viewLock1:View = helper.getView(R.id.view_lock)

        val ivTag:ImageView = helper.getView(R.id.iv_tag)

        // Only is_lock equal to 1 counts as locked; any other value hides both lock views.
        if (homeRoomEntity.is_lock == 1){
            viewLock.visibility = View.VISIBLE
            viewLock1.visibility = View.VISIBLE
        } else {
            viewLock.visibility = View.GONE
            viewLock1.visibility = View.GONE
        }

        helper.setText(R.id.tv_title, if(isSearch) homeRoomEntity.mobilelivetitle else homeRoomEntity.mobile_live_title)
        helper.setText(R.id.tv_user_amount, homeRoomEntity.usercount.toString())
        val ivAnim:ImageView = helper.getView(R.id.iv_anim)
        val tvTag:TextView = helper.getView(R.id.tv_tag)
        val logo:View = helper.getView(R.id.rl_tag)
        tvTag.text = homeRoomEntity.tag_new_name
        val hourTagView:ImageView = helper.getView(R.id.tv_hour_tag)
        val diyTagView:ImageView = helper.getView(R.id.iv_diy_tag)

        // Both badges start hidden, and the rank branch below turns on at most one of them.
        hourTagView.visibility = View.GONE
        diyTagView.visibility = View.GONE

        if (!TextUtils.isEmpty(homeRoomEntity.tag_background)) {
            ImageLoader.getInstance().loadRoundImage(mContext, homeRoomEntity.tag_background, ivTag, ConvertUtils.dp2px(3f))
        }

        Glide.with(mContext)
            .asGif()
            .load(R.drawable.hall_home_anim_voice_gif_new)
            .into(ivAnim)

        // With hour_rank 0 no rank badge shows, and the diy tag image may show in its place.
        if (homeRoomEntity.hour_rank == 0){
            hourTagView.visibility = View.GONE
            if(homeRoomEntity.diy_tag != null){
                diyTagView.visibility = View.VISIBLE
                // dt_width and dt_height go straight into new LayoutParams, so they are pixel
                // sizes, and they replace any RelativeLayout rules the view had from its layout.
                diyTagView.layoutParams = RelativeLayout.LayoutParams(homeRoomEntity.diy_tag.dt_width, homeRoomEntity.diy_tag.dt_height)
                ImageLoader.getInstance().displayImage(mContext, homeRoomEntity.diy_tag.dt_img, diyTagView)
            }else {
                diyTagView.visibility = View.GONE
            }
        } else {
            hourTagView.visibility = View.VISIBLE
            diyTagView.visibility = View.GONE
            // Ranks 1 to 5 each set their own background; any other non-zero rank shows the badge
            // with whatever background the view already had.
            when (homeRoomEntity.hour_rank){
                1 -> hourTagView.setBackgroundResource(R.mipmap.ic_hour_tag_1)
                2 -> hourTagView.setBackgroundResource(R.mipmap.ic_hour_tag_2)
                3 -> hourTagView.setBackgroundResource(R.mipmap.ic_hour_tag_3)
                4 -> hourTagView.setBackgroundResource(R.mipmap.ic_hour_tag_4)
                5 -> hourTagView.setBackgroundResource(R.mipmap.ic_hour_tag_5)
            }
        }
    }

    private fun switchTag(entity: HomeRoomEntity, ivTag: ImageView, tvTag: TextView, ivAnim: ImageView) {
    }


    /**
     * 获取可以选中的数据角标
     * 如果传入位置的 数据是可以的
     * 选中的就是位置角标
     * 如果传入的位置不可以选中
     * 如果中间有不可以选中的
     * 先确定选中的数据
     * 返回真实的位置与选中位置比较   如果小
     * 看中间有几个不可选中
     * 选中的位置 -不可选中的个数
     */
    fun getSelectableRooms(selectPosition: Int): MutableList<HomeRoomEntity> {
        // Keeps the selected item plus every room that is unlocked with status "1", and lowers
        // resizePos once for each dropped item before the selection. Example: five rooms,
        // selectPosition 3, room 1 locked and room 4 with status "0". Room 1 is dropped and
        // resizePos goes from 3 to 2. Room 4 is dropped after the selection and changes nothing.
        // The result is rooms 0, 2 and 3, and resizePos 2 points at room 3.
        resizePos = selectPosition
        val dataList = mutableListOf<HomeRoomEntity>()
        val dataCount = data.size
        for (i in 0 until dataCount) {
            val item: HomeRoomEntity = data[i]
            item.also {
                // The item at selectPosition is kept even when locked or not status "1", so when
                // that index lies within data it is always in the result.
                if (selectPosition == i || (it.is_lock != 1 && TextUtils.equals(it.status, "1"))) {
                    dataList.add(it)
                } else {
                    if (i < selectPosition) {
                        resizePos -= 1
                    }
                }
            }
        }
        return dataList
    }
}
