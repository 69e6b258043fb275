/*
 * Shows an album as square thumbnail cells: entries with id TYPE_ADD draw an add button, and every
 * other entry loads its thumb_url. Each bind sizes the cell from screenWidth and sets its margins
 * by adapter position. addPhoto appends picked photos as TYPE_LOCAL entries, skipping paths
 * already present, and re-appends the add entry while fewer than four items remain.
 */
package com.lanlanex.ubchat.user.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.utils.DisplayUtils
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.data.model.AlbumBean

class AlbumAdapter(layoutResId: Int, private val screenWidth: Int) : BaseQuickAdapter<AlbumBean, BaseViewHolder>(layoutResId) {

    companion object {
        // 本地新增的图片
        const val TYPE_LOCAL = -1

        // 最后一个添加的item
        const val TYPE_ADD = 0
    }

    override fun convert(helper: BaseViewHolder, item: AlbumBean) {
        bindAlbumItem(helper, item)
    }

    protected fun bindAlbumItem(helper: BaseViewHolder, item: AlbumBean) {
        if (item.id == TYPE_ADD) {
            helper.itemView.findViewById<ImageView>(R.id.albumImg).setImageResource(R.drawable.item_album_add)
        } else {
            ImageLoaderManager.getInstance().loadImage(mContext, item.thumb_url, helper.itemView.findViewById(R.id.albumImg))
        }
        // Only file_type 1 hides the video badge; any other value shows it, including on the add
        // entry.
        if (item.file_type == 1) {
            helper.itemView.findViewById<ImageView>(R.id.videoIcon).visibility = View.GONE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.videoIcon).visibility = View.VISIBLE
        }
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        val marginDp = DisplayUtils.dpToPx(mContext, 15f)
        // Four square cells share the width left after five margins. For example, (1080 - 5 × 45)
        // / 4 = 213px.
        val width = (screenWidth - marginDp * 5) / 4
        params.width = width
        params.height = width
        // Positions 0 and 3 take a full outer margin and inner edges get half, so adjacent cells
        // end up one margin apart.
        when (helper.adapterPosition) {
            0 -> {
                params.marginStart = marginDp
                params.marginEnd = marginDp / 2
            }
            3 -> {
                params.marginStart = marginDp / 2
                params.marginEnd = marginDp
            }
            else -> {
                params.marginStart = marginDp / 2
                params.marginEnd = marginDp / 2
            }
        }
    }

    fun addPhoto(list: List<Photo>) {
        // The final item is assumed to be the add entry and is removed unconditionally, so calling
        // this on an empty list throws.
        data.removeAt(data.size - 1) //移除最后一个添加按钮
        for (photo in list) {
            // Entries added earlier in this loop are checked too, so a path repeated within one
            // call is added only once.
            if (!containLocal(photo)) {
                data.add(AlbumBean(photo.path, "", TYPE_LOCAL, false));
            }
        }
        if (data.size < 4)
            data.add(AlbumBean("", "", TYPE_ADD, false));

        notifyDataSetChanged();
    }

    /**
     * 获取当前相册照片数量
     */
    fun getCurrentAlbumSize(): Int {
        // Only positive ids are counted, so TYPE_LOCAL and TYPE_ADD entries are left out.
        return data.filter { it.id > 0 }.size
    }

    private fun containLocal(photo: Photo): Boolean {
        for (albumBean in data) {
            if (albumBean.id == TYPE_LOCAL && TextUtils.equals(albumBean.thumb_url, photo.path)) {
                return true
            }
        }
        return false
    }

    /**
     * 是否已经包含最后的添加按钮
     */
    fun containAdd(): Boolean {
        for (albumBean in data) {
            if (albumBean.id == TYPE_ADD) {
                return true
            }
        }
        return false;
    }
}
