/*
 * Shows details of a spring sports event entry in a panel that slides in from the right edge and
 * back out. The panel starts shifted 110dp right, and playAnimal toggles it by animating
 * translationX between that offset and 0. When the show animation starts, the panel is marked
 * shown and the loader is asked for data. setData picks which widget groups are visible from the
 * entry type (rank, upgrade or PK), fills the matching fields, and sets the time label from the
 * status, running an RxTimer countdown while the entry is in progress. Detaching cancels the
 * countdown and strips the animator listeners.
 */
package com.lanlanex.ubchat.liveroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.utils.DisplayUtils
import com.lanlanex.ubchat.common.utils.RxTimer
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.SpringSportEntity
import com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkTimer
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

/**
 * Des:显示春季运动会详情信息
 **/
class SpringSportView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : LinearLayout(context, attributeSet, style) {

    /**
     * Hidden offset in pixels, set to 110dp in init. Both animators run between this value and 0.
     */
    private var translateX = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.view_spring_detail, this, true)
        translateX = DisplayUtils.dp2px(getContext(), 110f).toFloat()
        findViewById<View>(R.id.springCloseView).setOnClickListener { playAnimal() }
        // The empty listener makes the panel clickable, so taps on its blank areas are consumed
        // instead of reaching views underneath.
        setOnClickListener { }
        // Starts in the hidden position, which matches isShow being false.
        translationX = translateX
        // Stroke style draws the title text as an outline instead of a filled glyph.
        findViewById<TextView>(R.id.springProjectTitle).paint.style = Paint.Style.STROKE
    }

    private var startAnimator: ObjectAnimator? = null
    private var reverseAnimator: ObjectAnimator? = null
    /**
     * Flipped when an animation starts, not when it ends, so it reflects the direction of the
     * latest animation even while that animation is still running.
     */
    private var isShow = false
    var loader: SpringDataLoader? = null
    private var timer: RxTimer? = null

    /**
     * Null data is ignored. A type other than 1–3 leaves the group visibility unchanged, but the
     * title and status are still applied. A status other than 0, 1 or 2 leaves the time label as
     * it was.
     */
    fun setData(data: SpringSportEntity?) {
        if (data == null) return
        when (data.type) {
            ELECTION -> {
                findViewById<Group>(R.id.rankGroup).visibility = VISIBLE
                findViewById<ConstraintLayout>(R.id.pkContainer).visibility = GONE
                findViewById<Group>(R.id.distantGroup).visibility = VISIBLE
                findViewById<ImageView>(R.id.advanceState).visibility = View.GONE
                fillRankData(data.rank_data)
            }
            UPGRADE -> {
                findViewById<ImageView>(R.id.advanceState).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.pkContainer).visibility = GONE
                findViewById<Group>(R.id.rankGroup).visibility = GONE
                findViewById<Group>(R.id.distantGroup).visibility = GONE
            }
            PK -> {
                findViewById<ConstraintLayout>(R.id.pkContainer).visibility = VISIBLE
                findViewById<Group>(R.id.distantGroup).visibility = VISIBLE
                findViewById<Group>(R.id.rankGroup).visibility = GONE
                findViewById<ImageView>(R.id.advanceState).visibility = View.GONE
                fillPkData(data.pk_data)
            }
        }
        findViewById<TextView>(R.id.springProjectTitle).text = data.schedule_name
        when (data.status) {
            0 -> {
                timer?.cancel()
                findViewById<ImageView>(R.id.sprintTimeImg).visibility = View.GONE
                findViewById<TextView>(R.id.springTime).text = "未开始"
            }
            1 -> {
                findViewById<ImageView>(R.id.sprintTimeImg).visibility = View.VISIBLE
                // The timer is created lazily and then reused. Cancelling it before a new
                // countdown keeps repeated setData calls from running two countdowns at once.
                if (timer == null) timer = RxTimer()
                timer?.cancel()
                val time = data.remain_times
                // Counts down from remain_times, and each tick rewrites the time label through
                // updateCountdown.
                timer?.countDown(time) { updateCountdown(it) }
            }
            2 -> {
                timer?.cancel()
                findViewById<ImageView>(R.id.sprintTimeImg).visibility = View.GONE
                findViewById<TextView>(R.id.springTime).text = "已结束"
            }
        }
    }

    private fun fillRankData(data: SpringSportEntity.RankData?) {
        if (data != null) {
            val tvRank = findViewById<TextView>(R.id.currentRank)
            tvRank.text = data.rank.toString()
            val tvScore = findViewById<TextView>(R.id.distantScore)
            // Example: diff_score 50 is shown as "50元宝".
            tvScore.text = data.diff_score.toString() + "元宝"
        }
    }

    private fun fillPkData(data: SpringSportEntity.SpringPkData?) {
        if (data != null) {
            ImageLoaderManager.getInstance().loadListImage(
                context,
                data.src_headimage,
                findViewById<CircleImageView>(R.id.leftPkAvatar)
            )
            ImageLoaderManager.getInstance().loadListImage(
                context, data.dst_headimage,
                findViewById<CircleImageView>(R.id.rightPkAvatar)
            )
            findViewById<TextView>(R.id.leftPkRoomTitle).text = data.src_name
            findViewById<TextView>(R.id.rightPkRoomTitle).text = data.dst_name
            // A tie counts as leading, because the comparison uses >=.
            findViewById<TextView>(R.id.distantToLastRank).text =
                if (data.src_score >= data.dst_score) "领先对手" else "落后对手"
            // Example: src_score 120 and dst_score 200 show "落后对手" and "80元宝". The absolute value
            // keeps the gap positive in both directions.
            findViewById<TextView>(R.id.distantScore).text =
                (abs(data.dst_score - data.src_score)).toString() + "元宝"

            //1= 左侧获胜，2= 右侧获胜
            when (data.state) {
                1 -> {
                    findViewById<Group>(R.id.rightWinnerGroup).visibility = GONE
                    findViewById<Group>(R.id.leftWinnerGroup).visibility = VISIBLE
                }
                2 -> {
                    findViewById<Group>(R.id.rightWinnerGroup).visibility = VISIBLE
                    findViewById<Group>(R.id.leftWinnerGroup).visibility = GONE
                }
                else -> {
                    findViewById<Group>(R.id.rightWinnerGroup).visibility = GONE
                    findViewById<Group>(R.id.leftWinnerGroup).visibility = GONE
                }
            }
        }
    }

    private fun updateCountdown(time: Long) {
        findViewById<TextView>(R.id.springTime).text = TeamPkTimer.formatCountdown(time)
    }

    private fun showAnimate() {
        // Created only on the first show. Later shows restart this same animator from playAnimal,
        // so its listener is attached once and calls the loader on every start.
        startAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, translateX, 0f)
        startAnimator?.let {
            it.duration = 300
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isShow = true
                    loader?.loadSpringData()
                }
            })
            it.start()
        }
    }

    private fun dismissAnimate() {
        // Mirrors showAnimate but runs from 0 to the offset. The accelerate-only curve makes the
        // panel speed up as it leaves.
        reverseAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, translateX)
        reverseAnimator?.let {
            it.duration = 300
            it.interpolator = AccelerateInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isShow = false
                }
            })
            it.start()
        }
    }

    /**
     * Toggles visibility and ignores a tap while the opposite animation is running. Because isShow
     * changes at animation start, a second tap during a show animation lands in the else branch
     * and is dropped by the running check.
     */
    fun playAnimal() {
        if (!isShow) {
            if (reverseAnimator?.isRunning == true) return
            if (startAnimator == null) {
                showAnimate()
            } else {
                // Restarting a running animator would jump it back to its first frame, so start is
                // only called when it is idle.
                if (!startAnimator!!.isRunning()) {
                    startAnimator?.start()
                }
            }
        } else {
            if (startAnimator?.isRunning == true) return
            if (reverseAnimator == null) {
                dismissAnimate()
            } else {
                if (!reverseAnimator!!.isRunning()) {
                    reverseAnimator?.start()
                }
            }
        }
    }

    /**
     * After the listeners are removed, a later start of these animators would no longer update
     * isShow or call the loader. Cancelling the timer stops further label updates once the view
     * has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        startAnimator?.removeAllListeners()
        reverseAnimator?.removeAllListeners()
        timer?.cancel()
    }

    /**
     * Implemented by the host. loadSpringData is invoked at the start of every show animation.
     */
    interface SpringDataLoader {
        fun loadSpringData()
    }

    companion object {
        /**
         * Type codes compared against data.type in setData to choose the rank, upgrade or PK
         * layout.
         */
        const val ELECTION = 1
        const val UPGRADE = 2
        const val PK = 3
    }
}
