/*
 * Feeds a sectioned profile grid whose item rows are album photos (type 4), related users (type 5)
 * or dress resources (other types). Head rows carry a title and a count. convert and convertHead
 * route to renderItem and renderHead; renderItem sizes each cell from the screen width, switches
 * view visibility per type and wires clicks. Clicking a photo builds the album list from the whole
 * adapter data through transformAlbum and opens AlbumDetailActivity at that photo's index.
 * Clicking a user hands its user_s to CcProxy.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.common.utils.DisplayUtils
import com.lanlanex.ubchat.common.utils.RelationUtils
import com.lanlanex.ubchat.common.utils.activity.CcProxy
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.AlbumBean
import com.lanlanex.ubchat.user.data.model.UserResBean
import com.lanlanex.ubchat.user.ui.dynamic.AlbumDetailActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

class UserInfoAdapter(
    layoutResId: Int,
    sectionHeadResId: Int,
    data: List<UserResBean.ResBean>?,
    screenWidth: Int
) : BaseSectionQuickAdapter<UserResBean.ResBean, BaseViewHolder>(
    layoutResId,
    sectionHeadResId,
    data
) {
    /**
     * Card background colours for dress items are read as colorStr[type - 1], so types 1, 2 and 3
     * take the three entries in order.
     */
    private val colorStr = arrayOf("#F8ECF6", "#F7F2E8", "#E8F0F7")
    /**
     * Width in pixels, used as the row width when sizing cells.
     */
    private val screenWidth = screenWidth
    override fun convert(helper: BaseViewHolder, item: UserResBean.ResBean) {
        renderItem(helper, item)
    }

    override fun convertHead(helper: BaseViewHolder, item: UserResBean.ResBean) {
        renderHead(helper, item)
    }

    protected fun renderItem(helper: BaseViewHolder, item: UserResBean.ResBean) {
        //图片间隔8dp，基准图片是在4个的情况下的值，需要根据其他情况算出变更后的大小
        val params1 = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // The row is split into four cells after seven 8dp gaps are removed. On a 1080px screen at
        // 3x density the gap is 24px, so each square cell is (1080 - 168) / 4 = 228px.
        val widthIn = DisplayUtils.toPx(mContext, 8f);
        val width = (screenWidth - widthIn * 7) / 4
        params1.width = width
        params1.height = width
        val params = helper.itemView.findViewById<FrameLayout>(R.id.frameContainer).layoutParams as FrameLayout.LayoutParams
        if (item.type == 4) {
            params.width = width
            params.height = width
        } else {
            // Non-photo content takes three fifths of the cell. Integer division runs first, so
            // 228 / 5 * 3 gives 45 * 3 = 135px.
            params.width = width / 5 * 3
            params.height = width / 5 * 3
        }
        // Each branch sets every overlay view's visibility explicitly, because a recycled holder
        // may still show views from another type.
        if (item.type == 4) {
            helper.itemView.findViewById<CardView>(R.id.cardView)
                .setCardBackgroundColor(Color.TRANSPARENT)
            helper.itemView.findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_level).visibility = View.GONE
            helper.itemView.findViewById<ImageView>(R.id.iv_frame).visibility = View.GONE
            // The id "0" marks that placeholder. Its row is screen wide and keeps the cell height,
            // for example 1080 by 228px, and it shows emptyTv instead of an image.
            if (item.id == "0") {
                //给一个空相册，充满整行
                val params1 = helper.itemView.layoutParams as RecyclerView.LayoutParams
                val widthIn = DisplayUtils.toPx(mContext, 8f);
                params1.width = screenWidth
                params1.height = (screenWidth - widthIn * 7) / 4
                val params = helper.itemView.findViewById<FrameLayout>(R.id.frameContainer).layoutParams as FrameLayout.LayoutParams
                params.width = screenWidth
                params.height = (screenWidth - widthIn * 7) / 4
                helper.itemView.findViewById<TextView>(R.id.emptyTv).visibility = View.VISIBLE
                helper.itemView.findViewById<ImageView>(R.id.dressImg).visibility = View.GONE
            } else {
                helper.itemView.findViewById<TextView>(R.id.emptyTv).visibility = View.GONE
                helper.itemView.findViewById<ImageView>(R.id.dressImg).visibility = View.VISIBLE
                if (null != mContext) {
                    Glide.with(mContext).load(item.img_url)
                        .placeholder(R.mipmap.default_fanqie)
                        .fitCenter()
                        .into(helper.itemView.findViewById<ImageView>(R.id.dressImg))
                }
            }
        } else if (item.type == 5) {
            // Users get a transparent card, an avatar with its frame, and a level label made of
            // level_class_str plus "阶".
            helper.itemView.findViewById<CardView>(R.id.cardView)
                .setCardBackgroundColor(Color.parseColor("#00000000"))
            helper.itemView.findViewById<CircleImageView>(R.id.iv_head).visibility =
                        View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_level).visibility =
                View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.dressImg).visibility =
                View.GONE
            helper.itemView.findViewById<ImageView>(R.id.iv_frame).visibility =
                View.VISIBLE;
            helper.itemView.findViewById<TextView>(R.id.emptyTv).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_level).text =
                item.level_class_str + "阶"
            ImageLoaderManager.getInstance().loadImage(
                mContext,
                item.img_url,
                helper.itemView.findViewById<CircleImageView>(R.id.iv_head)
            )
            ImageLoaderManager.getInstance().loadImage(
                mContext,
                item.frame_url,
                helper.itemView.findViewById<ImageView>(R.id.iv_frame)
            )
            // The avatar border colour comes from RELATION_TEXT_COLORS indexed by relation minus
            // one, so relation 1 takes the first colour.
            helper.itemView.findViewById<CircleImageView>(R.id.iv_head)
                .setBorderColor(mContext.resources.getColor(RelationUtils.RELATION_TEXT_COLORS[item.relation - 1]))
        } else {
            helper.itemView.findViewById<ImageView>(R.id.dressImg).visibility = View.VISIBLE
            helper.itemView.findViewById<CardView>(R.id.cardView)
                .setCardBackgroundColor(Color.parseColor(colorStr[item.type - 1]))
            helper.itemView.findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_level).visibility = View.GONE
            helper.itemView.findViewById<ImageView>(R.id.iv_frame).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.emptyTv).visibility = View.GONE
            var imgUrl = item.img_url
            // Dress items whose URL ends in .svga, in any case, play through the SVGA frame loader
            // at 60dp. Other URLs load into dressImg with Glide.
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
        }
        // The listener is set on each bind and captures the current item, so a recycled holder
        // reacts to its latest data. Types other than 4 and 5 do nothing on click.
        helper.itemView.setOnClickListener {
            if (item.type == 4) {
                val intent = Intent(mContext, AlbumDetailActivity::class.java)
                intent.putExtra("key_album_list", transformAlbum() as Serializable)
                // The index subtracts one for the section head row and the count of adapter header
                // views. With no header views, the photo at position 1 opens index 0.
                intent.putExtra("key_album_index", helper.adapterPosition - 1 - headerLayoutCount)
                mContext.startActivity(intent)
            } else if (item.type == 5) {
                CcProxy.startUserDynamic(item.user_s)
            }
        }
    }

    /**
     * Walks the adapter data in order and keeps type 4 rows that are neither section heads nor the
     * id "0" placeholder. Each kept row wraps img_url and baseimg_url in an AlbumBean. With no
     * photos it returns an empty list.
     */
    private fun transformAlbum(): ArrayList<AlbumBean> {
        val imgList = arrayListOf<AlbumBean>()
        val list = data
        for (resBean in list) {
            if (resBean.type == 4 && resBean.id != "0") {
                if (!resBean.isHeader) {
                    imgList.add(AlbumBean(resBean.img_url, resBean.baseimg_url))
                }
            }
        }
        return imgList
    }

    /**
     * Head rows set the title and a count line. Photos show "共有N张照片", or nothing when count is 0;
     * users show nothing; other types show "共获得N个".
     */
    protected fun renderHead(helper: BaseViewHolder, item: UserResBean.ResBean) {
        helper.itemView.findViewById<TextView>(R.id.headerTitle).text = item.title
        if (item.type == 4) {
            if (item.count == 0) {
                helper.itemView.findViewById<TextView>(R.id.resCount).text = ""
            } else {
                helper.itemView.findViewById<TextView>(R.id.resCount).text =
                    "共有" + item.count + "张照片"
            }
        } else if (item.type == 5) {
            helper.itemView.findViewById<TextView>(R.id.resCount).text = ""
        } else {
            helper.itemView.findViewById<TextView>(R.id.resCount).text =
                "共获得" + item.count + "个"
        }

    }
}
