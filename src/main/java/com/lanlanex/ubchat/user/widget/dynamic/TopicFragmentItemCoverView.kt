/*
 * Row of up to three rounded cover images inflated from a layout into this LinearLayout;
 * updateView shows one image slot per URL, hides the unused slots, and loads each URL in list
 * order into its slot through the shared image loader.
 */
package com.lanlanex.ubchat.user.widget.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.user.R

class TopicFragmentItemCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with this as the parent attaches the layout's children directly here, which is
        // why updateView can find icOne, icTwo and icThree with findViewById.
        layoutInflater.inflate(R.layout.topic_fragment_item_cover_view, this)

    }


    /**
     * An empty list returns early and a list of more than three hits the empty else branch, so in
     * both cases the slots keep their previous visibility and images.
     */
    fun updateView(picData: List<String>) {

        if (picData.isEmpty()) return

        when (picData.size) {
            1 -> {
                val icOneView = findViewById<ImageView>(R.id.icOne)
                icOneView?.visibility = android.view.View.VISIBLE

                val icTwoView = findViewById<ImageView>(R.id.icTwo)
                // INVISIBLE rather than GONE keeps the unused slots taking up layout space.
                icTwoView?.visibility = android.view.View.INVISIBLE

                val icThreeView = findViewById<ImageView>(R.id.icThree)
                icThreeView?.visibility = android.view.View.INVISIBLE

                setImage(picData[0], icOneView)
            }
            2 -> {
                val icOneView = findViewById<ImageView>(R.id.icOne)
                icOneView?.visibility = android.view.View.VISIBLE

                val icTwoView = findViewById<ImageView>(R.id.icTwo)
                icTwoView?.visibility = android.view.View.VISIBLE

                val icThreeView = findViewById<ImageView>(R.id.icThree)
                icThreeView?.visibility = android.view.View.INVISIBLE

                setImage(picData[0], icOneView)
                setImage(picData[1], icTwoView)
            }
            3 -> {

                val icOneView = findViewById<ImageView>(R.id.icOne)
                icOneView?.visibility = android.view.View.VISIBLE

                val icTwoView = findViewById<ImageView>(R.id.icTwo)
                icTwoView?.visibility = android.view.View.VISIBLE

                val icThreeView = findViewById<ImageView>(R.id.icThree)
                icThreeView?.visibility = android.view.View.VISIBLE

                setImage(picData[0], icOneView)
                setImage(picData[1], icTwoView)
                setImage(picData[2], icThreeView)
            }
            else -> {
            }
        }

    }

    private fun setImage(
        url: String,view: ImageView ) {

        // Every image goes through the shared loader with this view's context and a corner radius
        // of 8.
        ImageLoaderManager.getInstance().loadRoundedImage(context, url, view, 8f)
    }
}
