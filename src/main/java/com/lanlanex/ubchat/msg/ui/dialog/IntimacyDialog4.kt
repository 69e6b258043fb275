/*
 * Guard-prompt variant that fetches its own cost. During init it asks needMoney for the diamond
 * price with passive_uid set to the target and operate_type "1", and fills the popup label when
 * the reply arrives. It loads guardInfo.headimage into imc_1 and the target's avatar into
 * dialog_headpic. The button posts bindGuard for the target with no local balance check. A 200
 * reply dismisses the dialog and calls c.onDOne(), and any other reply shows a toast.
 */
package com.lanlanex.ubchat.msg.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity2
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.photopicker.DensityUtils
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.api.ApiClient
import com.lanlanex.ubchat.msg.R

class IntimacyDialog4(context: Context, val userEntity: UserEntity, val c: DialogDoneCallback) : BaseDialog(context) {

    init {
        setContentView(R.layout.chat_imyimacy_dialog4)
        val dialog_text1 = findViewById<TextView>(R.id.dialog_text1)
        dialog_text1?.let {
            // The format differs from IntimacyDialog3: level 2 gives "LV2." followed by
            // guard_name.
            it.text = "LV${userEntity.guardInfo.guard_level}.${userEntity.guardInfo.guard_name}"
        }

        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(
            context,
            userEntity.guardInfo.headimage,
            findViewById(R.id.imc_1),
            DensityUtils.dp2px(context, 100f)
        )

        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(
            context,
            userEntity.headimage,
            findViewById(R.id.dialog_headpic),
            DensityUtils.dp2px(context, 100f)
        )

        //查询守护所需钻石
        val map = HashMap<String, String>()
        map["passive_uid"] = this.userEntity.uid
        map["operate_type"] = "1"
        // The label update happens only inside this callback, so until the reply arrives
        // dialog_button_popup_text keeps whatever the layout holds.
        ApiClient.getInstance().requestNeedMoneyV2("/ucenter/guard/needMoney", map) { response: BaseResponse<NeedMoneyEntity2>? ->
            val dialog_button_popup_text =
                findViewById<TextView>(R.id.dialog_button_popup_text)
            dialog_button_popup_text?.let {
                // The needmoney string is parsed as an int and widened to a Long, so "520" gives
                // "需要 520钻石". A null response or null data passes null to parseInt.
                it.text = "需要 ${NumberUtils.parseInt(response?.data?.needmoney).toLong()}钻石"
            }
        }

        val dialog_close = findViewById<View>(R.id.dialog_close)
        dialog_close?.setOnClickListener {
            dismiss()
        }

        val dialog_button = findViewById<View>(R.id.dialog_button)
        // A tap does not wait for the needMoney reply, and the two requests run independently.
        // Whether the user can pay is left to the server's code and message.
        dialog_button?.setOnClickListener {
            val map = HashMap<String, String?>()
            // No local variable shadows the parameter here, so this is the target user passed to
            // the dialog.
            map["guard_uid"] = userEntity.uid
            ApiClient.getInstance()
                .requestBaseResponse("/ucenter/guard/bindGuard", map) { response: BaseResponse<Any>? ->
                    if (response != null) {
                        if (response.code == 200) {
                            dismiss()
                            // The order matches IntimacyDialog2: the dialog is dismissed before
                            // the callback runs, and only code 200 triggers it.
                            this.c.onDOne()
                        } else {
                            ToastHelper.showText(response.message)
                        }
                    } else {
                        ToastHelper.showText(null)
                    }
                }
        }

    }
}
