/*
 * Shows the intimacy level between the signed-in user and another user, in a dialog that an
 * outside touch does not close. Every number arrives as a string in UserIntimacyInfo and is parsed
 * with NumberUtils.toFloatOrZero before it is compared or subtracted. The init block fills the
 * avatars and labels, then sets the three lock rows through setBottomLock. Last, it sizes the
 * progress bar through setProgressPg: full at the top level, otherwise as the share of the current
 * level band already earned.
 */
package com.lanlanex.ubchat.msg.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.data.model.UserIntimacyInfo
import com.lanlanex.ubchat.common.photopicker.DensityUtils
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.msg.R

class IntimacyDialog1(context: Context, val bean: UserIntimacyInfo, val userEntity:UserEntity):
    BaseDialog(context) {
    init {
        setContentView(R.layout.chat_intimacy_dialog)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.chat_close)?.setOnClickListener {
            dismiss()
        }
        // This is the row 1 text; setBottomLock(0, ...) later only changes its colour.
        findViewById<TextView>(R.id.chat_item1_text)?.text = "${NumberUtils.toFloatOrZero(bean.open_video_chat_need)}℃解锁语音和视频通话"

        // The left avatar is the signed-in user's, taken from AppMemContext, and the right one is
        // the other user's. Both are rounded with a 100dp radius converted to pixels.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(context,AppMemContext.userEntity?.headimage,findViewById(R.id.img_head), DensityUtils.dp2px(context,100f))
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(context,userEntity.headimage,findViewById(R.id.img_head2), DensityUtils.dp2px(context,100f))
        findViewById<TextView>(R.id.tv_con)?.text = "亲密度${bean.intimacy}℃"

        // Row 1 unlocks once intimacy reaches the need; for example, intimacy 35.5 against a need
        // of 30 unlocks it. Rows 2 and 3 unlock only on the exact string "1".
        setBottomLock(0,NumberUtils.toFloatOrZero(bean.intimacy)>=NumberUtils.toFloatOrZero(bean.open_video_chat_need))
        setBottomLock(1,bean.if_attention_each=="1")
        setBottomLock(2,bean.guard_each=="1")
        // The value is lower-cased, so "MAX" or "Max" also counts as the top level.
        when(bean.next_level_score.toLowerCase()){
            "max"->{
                setProgressPg(100,100)
                findViewById<TextView>(R.id.chat_progress_text)?.text="亲密度爆表"
            }
            else ->{
                // Progress is measured inside the current band. With level_score 100,
                // next_level_score 200 and intimacy 150, the bar shows 50 of 100 and the text
                // reads 还差50℃升级. Values are truncated by toInt, so 150.9 counts as 150.
                setProgressPg(NumberUtils.toFloatOrZero(bean.intimacy).toInt()-
                        NumberUtils.toFloatOrZero(bean.level_score).toInt(),
                    NumberUtils.toFloatOrZero(bean.next_level_score).toInt()-
                            NumberUtils.toFloatOrZero(bean.level_score).toInt())
                findViewById<TextView>(R.id.chat_progress_text)?.text= "还差${NumberUtils.toFloatOrZero(bean.next_level_score).toInt()-
                NumberUtils.toFloatOrZero(bean.intimacy).toInt()}℃升级"
            }
        }
    }

    /**
     * Maps row index 0, 1 and 2 to the item1, item2 and item3 icon and text; any other index
     * changes nothing. Unlocked rows get the unlock icon and the darker grey text.
     */
    private fun setBottomLock(type:Int,value:Boolean){
        when(type){
            0-> {
                findViewById<ImageView>(R.id.chat_item1_icon)?.setImageResource(if (value) R.mipmap.icon_chat_unlock else R.mipmap.icon_chat_lock)
                findViewById<TextView>(R.id.chat_item1_text)?.setTextColor(if (value) Color.parseColor("#FF818181") else Color.parseColor("#AFAFAF"))
            }
            1-> {
                findViewById<ImageView>(R.id.chat_item2_icon)?.setImageResource(if (value) R.mipmap.icon_chat_unlock else R.mipmap.icon_chat_lock)
                findViewById<TextView>(R.id.chat_item2_text)?.setTextColor(if (value) Color.parseColor("#FF818181") else Color.parseColor("#AFAFAF"))
            }
            2-> {
                findViewById<ImageView>(R.id.chat_item3_icon)?.setImageResource(if (value) R.mipmap.icon_chat_unlock else R.mipmap.icon_chat_lock)
                findViewById<TextView>(R.id.chat_item3_text)?.setTextColor(if (value) Color.parseColor("#FF818181") else Color.parseColor("#AFAFAF"))
            }
        }
    }

    /**
     * max is set before progress because ProgressBar clamps progress to the current max. Reversing
     * the order could clip a value such as 150 to the old default of 100.
     */
    private fun setProgressPg(progress:Int,total:Int){
        val bar = findViewById<ProgressBar>(R.id.chat_progress)
        bar?.max=total
        bar?.progress=progress
    }
}
