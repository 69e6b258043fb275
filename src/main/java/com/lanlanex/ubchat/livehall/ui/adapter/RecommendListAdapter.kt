/*
 * Binds home room entries into recommend list rows, one HomeRoomEntity per row. convert passes
 * each item to bindRoom, which does four things: it loads the poster or head image, fills in the
 * title, user count and tag text, loads a rounded tag background and starts the voice GIF. Image
 * loads go through ImageLoader with the activity given at construction, while the GIF uses the
 * adapter's own context.
 */
package com.lanlanex.ubchat.livehall.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanex.ubchat.common.image.loader.ImageLoader
import com.lanlanex.ubchat.livehall.R
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity

/**
 * 厅列表Adapter
 */
class RecommendListAdapter(ctx: FragmentActivity?) :
    BaseQuickAdapter<HomeRoomEntity, BaseViewHolder>(R.layout.hall_recommend_recycle_item) {

    /**
     * Taken from the constructor argument and may be null; it is passed as is to every ImageLoader
     * call and to switchTag's Glide requests.
     */
    private var activity: FragmentActivity? = null

    var resizePos = 0

    /**
     * Chooses which title field bindRoom shows: mobilelivetitle when true, mobile_live_title when
     * false.
     */
    private var isSearch = false

    init {
        this.activity = ctx
    }

    override fun convert(holder: BaseViewHolder?, item: HomeRoomEntity?) {
        bindRoom(holder, item)
    }

    protected fun bindRoom(holder: BaseViewHolder?, entity: HomeRoomEntity?) {
        // A null entity binds nothing, so the recycled row keeps the views from its previous
        // binding.
        if (entity != null) {

            // With no hall poster, headimage is loaded instead.
            if (TextUtils.isEmpty(entity.phone_hall_poster)) {
                ImageLoader.getInstance().loadImage(
                    activity,
                    entity.headimage,
                    holder?.getView(R.id.iv_img), 500
                )
            } else {
                ImageLoader.getInstance().loadImage(
                    activity,
                    entity.phone_hall_poster,
                    holder?.getView(R.id.iv_img), 500
                )
            }

            val ivTag: ImageView? = holder?.getView(R.id.iv_tag)
            holder?.setText(R.id.tv_title, if(isSearch) entity.mobilelivetitle else entity.mobile_live_title)
            holder?.setText(R.id.tv_user_amount, entity.usercount.toString())
            holder?.setText(R.id.tv_tag, entity.tag_new_name)
            // With an empty tag_background, iv_tag is not touched and keeps the image it last
            // held; the corner radius is 3dp converted to pixels.
            if (!TextUtils.isEmpty(entity.tag_background)) {
                ImageLoader.getInstance().loadRoundImage(activity, entity.tag_background, ivTag, ConvertUtils.dp2px(3f))
            }
            val ivAnim: ImageView? = holder?.getView(R.id.iv_anim)
            // Runs only when the row layout has an iv_anim view; every row gets the same GIF
            // resource.
            ivAnim?.let {
                Glide.with(mContext).asGif()
                    .load(R.drawable.hall_home_anim_voice_gif_new)
                    .into(it)
            }
        }
    }

    /**
     * Picks the animation by status: "0" decodes the GIF as a single Bitmap, so it stays still,
     * and any other value plays it as an animated GIF. tag_new_name is written only when
     * non-empty, so an empty name leaves the previous text.
     */
    private fun switchTag(entity: HomeRoomEntity, ivTag: ImageView, tvTag: TextView, ivAnim: ImageView) {
        if (TextUtils.equals(entity.status, "0")) {
            activity!!.let {
                Glide.with(it)
                    .asBitmap()
                    .load(R.drawable.hall_home_anim_voice_gif)
                    .into(object : ImageViewTarget<Bitmap>(ivAnim) {
                        // The decoded bitmap is wrapped in a BitmapDrawable built with the
                        // activity's resources, so it is scaled for the screen density.
                        override fun setResource(bitmap: Bitmap?) {
                            val resources = activity!!.resources
                            val drawable = BitmapDrawable(resources, bitmap)
                            ivAnim.setImageDrawable(drawable)
                        }
                    })
            }
        } else {
            activity?.let {
                Glide.with(it).asGif().load(R.drawable.hall_home_anim_voice_gif).into(ivAnim)
            }
        }
        if (!TextUtils.isEmpty(entity.tag_new_name)) {
            tvTag.text = entity.tag_new_name
        }

    }

}
