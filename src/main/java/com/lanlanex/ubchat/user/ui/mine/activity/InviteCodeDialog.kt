/*
 * Shows a dialog where the user types an invite code and hands the trimmed code to a listener. The
 * confirm button is enabled only while the field holds non-blank text, and cancel closes the
 * dialog. Tapping confirm reports the code but does not dismiss the dialog. On start, the window
 * is sized to the screen width minus 40dp, with its height wrapping the content.
 */
package com.lanlanex.ubchat.user.ui.mine.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.NoLeakDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher
import com.lanlanex.ubchat.user.R

//获取邀请码弹框
class InviteCodeDialog : NoLeakDialogFragment() {

    /**
     * Receives the submitted code. While null, tapping confirm does nothing.
     */
    var onInviteCodeFinished: OnInviteCodeFinished? = null;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fill_inivite_code, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val fillDone = requireView().findViewById<TextView>(R.id.fillDone)
                // Trimming keeps whitespace-only input such as "   " from enabling confirm.
                fillDone.isEnabled = editable.toString().trim().isNotEmpty()
            }
        })
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss(it)
        }
        requireView().findViewById<TextView>(R.id.fillDone).setOnClickListener {
            submitCode(it)
        }
    }

    private fun dismiss(view: View) {
        // Allows dismissal even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    private fun submitCode(view: View) {
        // The text is read when confirm is tapped and then trimmed, so " AB12 " is reported as
        // "AB12".
        onInviteCodeFinished?.apply {
            val editText = requireView().findViewById<EditText>(R.id.editText)
            fillCodeDone(editText.text.toString().trim())
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog window is available by then; the safe calls skip
        // everything if there is no dialog or window.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            // For example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960px.
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            // Replaces the window's default background, so only what the inflated layout draws is
            // visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    interface OnInviteCodeFinished{
        fun fillCodeDone(code:String?)
    }


}
