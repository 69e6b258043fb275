/*
 * Shows the result of a love declaration between a sender and an accepter as a dialog that closes
 * itself after a countdown, and lets the user save a larger version of the same card to the photo
 * album. initDatas fills the on-screen card from resultBodyEntity and sets up the close, save and
 * countdown behaviour. The save path inflates a separate large layout, fills it the same way,
 * draws it to a bitmap in a main-thread coroutine and keeps that coroutine in saveBitmapJob. The
 * overridden dismiss cancels that job whenever the dialog closes.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.lanlanex.ubchat.common.base.BaseCommonDialog
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.kotlin.LimitClickListener
import com.lanlanex.ubchat.common.utils.AppLogger
import com.lanlanex.ubchat.common.utils.AppUtils
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader
import com.lanlanex.ubchat.common.utils.CountdownTimer
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationResultBodyEntity
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveRoomDeclarationResultDialog(val mActivity: Activity, private val resultBodyEntity: LoveDeclarationResultBodyEntity) : BaseCommonDialog(mActivity){
    private val tag = "LiveRoomDeclarationResultDialog"
    /**
     * Holds only the most recent save coroutine so dismiss can cancel it; another tap on save
     * overwrites the reference.
     */
    private var saveBitmapJob: Job? = null
    override fun getContentView(): Int {
        return R.layout.live_room_dialog_declaration_result
    }

    override fun initDatas() {
        // Back presses and outside touches cannot close the dialog, so in this code it closes only
        // through the close button, the countdown, or a successful save.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        // Renders an enlarged copy of the card off-screen and saves it as an image
        findViewById<ImageView>(R.id.iv_save).setOnClickListener(LimitClickListener {
            // Inflated without a parent, so the large card is never attached to the window and
            // serves only as a drawing source.
            var inflate = layoutInflater.inflate(R.layout.live_room_dialog_declaration_result_big, null)
            var cl_content_big = inflate.findViewById<ConstraintLayout>(R.id.cl_content_big)
            var civ_user_left_big = inflate.findViewById<CircleImageView>(R.id.civ_user_left)
            var civ_user_right_big = inflate.findViewById<CircleImageView>(R.id.civ_user_right)
            var tv_user_left_big = inflate.findViewById<TextView>(R.id.tv_user_left)
            var tv_user_right_big = inflate.findViewById<TextView>(R.id.tv_user_right)
            var tv_declaration_content_big = inflate.findViewById<TextView>(R.id.tv_declaration_content)
            // Names are cut with the same limit of 6 as on the small card; sender and accept must
            // be non-null or the !! throws.
            tv_user_left_big.text = AppUtils.truncateText(resultBodyEntity.sender!!.nickname, 6)
            tv_user_right_big.text = AppUtils.truncateText(resultBodyEntity.accept!!.nickname,6)
            tv_declaration_content_big.text = resultBodyEntity.content
            // Types 1 and 2 pick matching large backgrounds; any other type keeps the layout's own
            // background.
            when(resultBodyEntity.type) {
                1 -> cl_content_big.setBackgroundResource(R.mipmap.bg_room_declaration_result_big_33)
                2 -> cl_content_big.setBackgroundResource(R.mipmap.bg_room_declaration_result_big_99)
            }

            // The two avatars are loaded one after the other, and the view is captured only after
            // both load calls return.
            saveBitmapJob = CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.Main) {
                    ImageLoaderManager.getInstance().loadBitmapImage(context, resultBodyEntity.sender!!.headimage, civ_user_left_big)
                }
                withContext(Dispatchers.Main) {
                    ImageLoaderManager.getInstance().loadBitmapImage(context, resultBodyEntity.accept!!.headimage, civ_user_right_big)
                }
                // The detached view is drawn at 376 by 668 dp converted to pixels, whatever the
                // screen size.
                val bitmapFromInvisibleView = AvatarFrameLoader.createBitmapFromView(inflate, SizeUtils.dp2px(376f), SizeUtils.dp2px(668f))
                if (bitmapFromInvisibleView != null) {
                    AvatarFrameLoader.saveBitmapToAlbum(mActivity, bitmapFromInvisibleView)
                    ToastHelper.showText("保存图片成功！")
                    // This goes through the overridden dismiss, which cancels this same job as it
                    // finishes.
                    dismiss()
                } else {
                    // With a null bitmap nothing is saved and the dialog stays open.
                    AppLogger.logError(tag, "bitmapFromInvisibleView is null")
                }
            }
        })
        ImageLoaderManager.getInstance().loadImage(mActivity, resultBodyEntity.sender!!.headimage, findViewById<CircleImageView>(R.id.civ_user_left))
        findViewById<TextView>(R.id.tv_user_left).text = AppUtils.truncateText(resultBodyEntity.sender!!.nickname, 6)
        ImageLoaderManager.getInstance().loadImage(mActivity, resultBodyEntity.accept!!.headimage, findViewById<CircleImageView>(R.id.civ_user_right))
        findViewById<TextView>(R.id.tv_user_right).text = AppUtils.truncateText(resultBodyEntity.accept!!.nickname, 6)
        findViewById<TextView>(R.id.tv_declaration_content).text = resultBodyEntity.content
        // Counts down on the close button and closes the dialog when it runs out
        CountdownTimer().start(6) { seconds ->
            if (seconds > 1) {
                // If the callback receives 6, the button reads 关闭5; a value of 1 or below closes
                // the dialog instead.
                findViewById<TextView>(R.id.tv_close).text = "关闭" + (seconds - 1)
            }else{
                dismiss()
            }
        }
        // Same type-to-background rule as the large card, using the small backgrounds.
        when(resultBodyEntity.type) {
            1 -> findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_room_declaration_result_33)
            2 -> findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_room_declaration_result_99)
        }
    }

    override fun dismiss() {
        super.dismiss()
        CountdownTimer().cancel()
        // Cancels a save coroutine that is still running when the dialog closes.
        saveBitmapJob?.cancel()
    }
}
