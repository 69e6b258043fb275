/*
 * Shows a prompt to become the guard of the user in userEntity: the pronoun follows their sex, the
 * diamond cost comes from needMoneyEntity, and their avatar is loaded. Tapping the button checks
 * the signed-in user's cached balance from AppMemContext against that cost. If the balance covers
 * it, the dialog posts bindGuard for the target. A 200 reply dismisses the dialog and calls
 * c.onDOne(), and any other reply shows a toast. If the balance is short, it opens a first-charge
 * or low-balance dialog and asks for a user-info refresh when no user is cached.
 */
package com.lanlanex.ubchat.msg.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity2
import com.lanlanex.ubchat.common.data.model.UserEntity
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.common.photopicker.DensityUtils
import com.lanlanex.ubchat.common.utils.NumberUtils
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.common.utils.activity.CcProxy
import com.lanlanex.ubchat.common.utils.api.ApiClient
import com.lanlanex.ubchat.msg.R

class IntimacyDialog2(context: Context, val userEntity: UserEntity, val needMoneyEntity: NeedMoneyEntity2, val c: DialogDoneCallback) : BaseDialog(context) {


    init {
        setContentView(R.layout.chat_imyimacy_dialog2)
        val dialog_text2 = findViewById<TextView>(R.id.dialog_text2)
        dialog_text2?.let {
            // sex "1" selects 他 (he), and any other value, null included, selects 她 (she). The
            // same rule is applied to the button label below.
            it.text = "快成为${if (userEntity.sex == "1") "他" else "她"}的守护天使吧"
        }
        val dialog_button = findViewById<TextView>(R.id.dialog_button)
        dialog_button?.let {
            it.text = "守护${if (userEntity.sex == "1") "他" else "她"}"
        }
        val dialog_button_popup_text = findViewById<TextView>(R.id.dialog_button_popup_text)
        dialog_button_popup_text?.let {
            it.text = "${needMoneyEntity.needmoney}钻石"
        }

        val dialog_close = findViewById<View>(R.id.dialog_close)
        dialog_close?.setOnClickListener {
            dismiss()
        }

        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(
            context,
            userEntity.headimage,
            findViewById(R.id.dialog_headpic),
            DensityUtils.dp2px(context, 100f)
        )

        dialog_button?.setOnClickListener {
            // This local hides the constructor parameter, so inside this listener the bare name
            // means the signed-in user and this.userEntity means the target.
            val userEntity = AppMemContext.getUserEntity()!!
            // The balance check allows equality: money "100" and needmoney "100" gives 0, which
            // still sends the bind request, while needmoney "101" gives -1 and goes to the
            // low-balance branch.
            if (NumberUtils.parseLong(userEntity.money) - NumberUtils.parseInt(needMoneyEntity.needmoney).toLong() >= 0) {
                val map = HashMap<String, String?>()
                // The guard target is the dialog's user, not the signed-in one whose balance was
                // just checked.
                map["guard_uid"] = this.userEntity.uid

                ApiClient.getInstance()
                    .requestBaseResponse("/ucenter/guard/bindGuard", map) { response: BaseResponse<Any>? ->
                        if (response != null) {
                            // Only code 200 counts as success, and the dialog is dismissed before
                            // the caller's callback runs.
                            if (response.code == 200) {
                                dismiss()
                                this.c.onDOne()
                            } else {
                                ToastHelper.showText(response.message)
                            }
                        } else {
                            // A null response shows a toast with no message text passed.
                            ToastHelper.showText(null)
                        }
                    }
            } else {
                //余额不足
                if (AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity()!!.is_charge == 0) {
                    // The first-charge dialog appears only when a cached user has is_charge 0. A
                    // missing user or any other is_charge value falls through to
                    // LackBalanceDialog.
                    val dialog = FirstTimePayDialog(context, AppMemContext.getUserEntity()?.uid, 1)
                    dialog.show() //首充弹框
                } else {
                    val dialog = LackBalanceDialog(context, AppMemContext.getUserEntity()?.uid, 1)
                    dialog.show() //余额不足弹框
                }

                // The refresh is requested only when no user is cached, after one of the two
                // dialogs has already been shown.
                if (AppMemContext.getUserEntity() == null) {
                    CcProxy.updateUserInfo() //更新用户信息
                }
            }

        }

    }
}
