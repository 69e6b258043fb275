/*
 * Image view that forces its measured size to a fixed ratio: the init block reads a style and a
 * ratio from XML attributes once, then each measure pass keeps one side from the parent's spec and
 * derives the other from the ratio.
 */
package com.lanlanex.ubchat.user.widget

import android.content.Context
import android.util.AttributeSet
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.user.R

class ProportionImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatImageView(context, attributeSet, defStyleAttr) {

    //AUTO: 0 宽度不变,高度随比例改变 1: 高度不变 宽度随比例改变
    private var proportionStyle = 0
    /**
     * Width divided by height: style 0 computes height as width / ratio, any other style computes
     * width as height * ratio, e.g. height 300 with ratio 1.5 gives width 450.
     */
    private var proportionNum: Float = 1.toFloat()


    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ProportionImageView, defStyleAttr, 0)
        proportionStyle = typedArray.getInt(R.styleable.ProportionImageView_proportionStyle, 0)
        proportionNum = typedArray.getFloat(R.styleable.ProportionImageView_proportionNum, 1f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var mWidth = android.view.View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).toFloat()
        var mHeight = android.view.View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec).toFloat()

        AppLogger.logError("---ProView---", "mWidth = $mWidth mHeight = $mHeight " +
                "proportionStyle = $proportionStyle " +
                "proportionNum = $proportionNum ")


        if (proportionStyle == 0) {
            mHeight = mWidth / proportionNum
        } else {
            mWidth = mHeight * proportionNum
        }
        // toInt truncates, so width 401 with ratio 2 gives height 200.5, measured as 200.
        this.setMeasuredDimension(mWidth.toInt(), mHeight.toInt())

    }
}
