/*
 * Shows an existing guard relationship with userEntity: the guard level and name, the days
 * guarded, the target's avatar and the signed-in user's avatar, all read from data already in
 * memory without any request. The button dismisses the dialog and then runs the optional
 * confirmAction. Close only dismisses.
 */
package com.lanlanex.ubchat.msg.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.photopicker.DensityUtils
import com.lanlanex.ubchat.msg.R

class IntimacyDialog3(context: Context, val userEntity: UserEntity, private val confirmAction: (() -> Unit)?) : BaseDialog(context) {

    init {
        setContentView(R.layout.chat_imyimacy_dialog3)

        val dialog_text1 = findViewById<TextView>(R.id.dialog_text1)
        // With guard_level 3 the text becomes "LV.3 " followed by guard_name.
        dialog_text1?.let { it.text = "LV.${this.userEntity.guardInfo.guard_level} ${this.userEntity.guardInfo.guard_name}" }

        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(
            context,
            userEntity.headimage,
            findViewById(R.id.dialog_headpic),
            DensityUtils.dp2px(context, 100f)
        )

        // The second avatar is the signed-in user's, so a missing cached user passes a null image
        // address to the loader.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(
            context,
            AppMemContext.getUserEntity()?.headimage,
            findViewById(R.id.headpic2),
            DensityUtils.dp2px(context, 100f)
        )


        val dialog_text2 = findViewById<TextView>(R.id.dialog_text2)
        dialog_text2?.let { it.text = "已守护 ${this.userEntity.guardInfo.guard_days}天" }


        val dialog_button = findViewById<View>(R.id.dialog_button)
        dialog_button?.setOnClickListener {
            // Dismissing first means confirmAction runs after this dialog has closed. A null
            // action makes the button behave like close.
            dismiss()
            confirmAction?.invoke()
        }

        val dialog_close = findViewById<View>(R.id.dialog_close)
        dialog_close?.setOnClickListener {
            dismiss()
        }

    }
}
