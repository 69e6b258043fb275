/*
 * Shows a full-screen dialog in which the user writes a love declaration for the message key. The
 * user can type freely, start from the default text or pick one of the preset phrases in a
 * horizontal list. Submitting sends the text through RoomViewModel.talkLove; the dialog dismisses
 * on success and shows a toast with the error on failure. Closing asks for confirmation first. All
 * views and listeners are set up in initDatas.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlanex.ubchat.common.base.BaseCommonDialog
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.dialog.GeneralDialog
import com.lanlanex.ubchat.common.kotlin.LimitClickListener
import com.lanlanex.ubchat.common.network.inter.OnResponseListener
import com.lanlanex.ubchat.common.utils.ToastHelper
import com.lanlanex.ubchat.liveroom.R
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationEditDialogBodyEntity
import com.lanlanex.ubchat.liveroom.ui.adapter.LiveRoomDeclarationEditDialogAdapter
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel

/**
 * bodyEntityLove supplies msg_key, the preset list love_talk and the starting text
 * defult_love_talk.
 */
class LiveRoomDeclarationEditDialog(val mContext: Context,val bodyEntityLove: LoveDeclarationEditDialogBodyEntity,val mViewModel: RoomViewModel) : BaseCommonDialog(mContext, R.style.Dialog_Fullscreen_NoAnim){

    /**
     * Lazy, so the adapter is created on its first use in initDatas.
     */
    private val adapter by lazy { LiveRoomDeclarationEditDialogAdapter() }


    override fun getContentView(): Int {
        return R.layout.live_room_dialog_declaration_edit
    }


    override fun initDatas() {
        initStatusBar()
        // With both calls, outside touches and back presses do not dismiss the dialog; only a
        // successful send or a confirmed close does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<ImageView>(R.id.iv_enter).setOnClickListener (LimitClickListener{
            // Empty or whitespace-only text gets a toast and no request is made. Other text is
            // sent exactly as typed, without trimming.
            if (findViewById<EditText>(R.id.et_content).text.toString().isNotBlank()) {
                mViewModel.talkLove(bodyEntityLove.msg_key, findViewById<EditText>(R.id.et_content).text.toString(), object : OnResponseListener<BaseResponse<Any>> {
                    override fun onSuccess(result: BaseResponse<Any>) {
                        dismiss()
                    }

                    override fun onFail(error_msg: String) {
                        ToastHelper.showText(error_msg)
                    }
                })
            }else{
                ToastHelper.showText("告白宣言输入不能为空哦～")
            }
        })
        // On every edit the counter shows the length over 15, for example 7 characters shows
        // "7/15". The clear button is hidden only when the text is empty. The watcher itself does
        // not cut off longer text.
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                val count = s.toString().length
                findViewById<TextView>(R.id.tv_content_count).text = "$count/15"
                if (count == 0){
                    findViewById<ImageView>(R.id.iv_content_clear).visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.iv_content_clear).visibility = View.VISIBLE
                }
            }

        })
        findViewById<RecyclerView>(R.id.rv_content_list).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.rv_content_list).adapter = adapter
        adapter.setNewData(bodyEntityLove.love_talk)
        // Tapping a preset copies its string into the input, which fires the watcher above and
        // updates the counter.
        adapter.setOnItemClickListener { adapter, view, position ->
            findViewById<EditText>(R.id.et_content).setText(bodyEntityLove.love_talk[position])
        }
        // The default text is set after the watcher is registered, so the counter and clear button
        // match it at once.
        findViewById<EditText>(R.id.et_content).setText(bodyEntityLove.defult_love_talk)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(LimitClickListener{
            // Cancel does nothing. Confirm dismisses this dialog and drops the typed text without
            // sending it.
            val dialog = context.let { GeneralDialog(it) }
            dialog.setContent("关闭后将无法发出告白宣言，确认关闭吗？")
                .setBtnText("取消", "确定")
                .setOnClickListener(object : GeneralDialog.ButtonListener{
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        dismiss()
                    }
                })
                .show()
        })
        findViewById<ImageView>(R.id.iv_content_clear).setOnClickListener(LimitClickListener{
            // Clearing the text fires the watcher, which resets the counter to 0/15 and hides this
            // button.
            findViewById<EditText>(R.id.et_content).text.clear()
        })
    }
}
