/*
 * Shows a guard dialog with two avatars and three buttons, and passes the raise-intimacy and
 * release-guard choices to an optional listener. The view binding is inflated in the constructor,
 * so setGuardContent and setGuardInfo can fill views before the dialog is shown. onCreate then
 * attaches that same root and wires the click handlers. Every button click dismisses the dialog,
 * whether or not a listener is set.
 */
package com.lanlanex.ubchat.user.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lanlanex.ubchat.common.base.BaseDialog
import com.lanlanex.ubchat.common.image.ImageLoaderManager
import com.lanlanex.ubchat.user.R
import com.lanlanex.ubchat.user.databinding.DialogEnhanceIntimacyGuardBinding

class EnhanceIntimacyGuardDialog : BaseDialog, View.OnClickListener {
    private var onGuardListener: OnGuardListener? = null
    private lateinit var binding: DialogEnhanceIntimacyGuardBinding
    /**
     * Holds the last type passed to setGuardContent and starts at 1.
     */
    private var mType = 1

    interface OnGuardListener {
        // 提升亲密度
        fun enhanceIntimacy()
        // 释放守护
        fun releaseGuard()
    }

    constructor(context: Context): super(context) {
        init()
    }

    /**
     * 设置不同类型守护内容
     * @param type 守护类型，0 不做处理，2 显示赠送礼物提示并隐藏解除守护按钮
     * @param content 内容
     * @param content2 内容2
     * @param tvText 内容
     */
    fun setGuardContent(type: Int, content: String, content2: String, tvText: String) {
        mType = type
        // Only type 2 changes any views; 0, 1 and any other value leave the layout as inflated.
        when (mType) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
                // Builds the text in four parts: a fixed prefix, the highlighted content, a fixed
                // middle and the highlighted content2. For example, content "520" gives the prefix
                // followed by a coloured "520". setText first replaces any text from an earlier
                // call, so repeated calls do not pile up.
                binding.tvContent.setText("赠送")
                val span = SpannableString(content)
                // The span runs from 0 to the string's length, so an empty content gives an empty
                // span and adds no text.
                span.setSpan(ForegroundColorSpan(Color.parseColor("#FB5752")), 0, content.length, 0) //设置 指定位置文本的颜色
                binding.tvContent.append(span)
                binding.tvContent.append("钻石以上礼物即可挤走")
                val span2 = SpannableString(content2)
                span2.setSpan(ForegroundColorSpan(Color.parseColor("#FB5752")), 0, content2.length, 0) //设置 指定位置文本的颜色
                binding.tvContent.append(span2)
                binding.tvGuardText.text = tvText
                // With the release row hidden, onClick can no longer reach releaseGuard for this
                // dialog.
                binding.llReleaseGuard.visibility = View.GONE // 隐藏释放按钮
            }
        }
    }

    fun setGuardInfo(context: Context?, imageUserUrl: String?, imageGuardUserUrl: String?) {
        // Returns without loading if binding is not set yet; the constructor sets it, so calls on
        // a constructed dialog go ahead.
        if (!::binding.isInitialized) return
        // Loads the user's avatar and the guard user's avatar into their two head views, passing
        // the URLs to the loader as given.
        ImageLoaderManager.getInstance().loadListImage(context, imageUserUrl, binding.ivHeadUser)
        ImageLoaderManager.getInstance().loadListImage(context, imageGuardUserUrl, binding.ivHeadGuardUser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the root inflated in init, so content filled in before show is kept.
        setContentView(binding.root)
        binding.llEnhanceIntimacy.setOnClickListener(this)
        binding.llReleaseGuard.setOnClickListener(this)
        binding.llGotIt.setOnClickListener(this)
    }

    fun setGuardListener(listener: OnGuardListener?) {
        onGuardListener = listener
    }

    private fun init() {
        binding = DialogEnhanceIntimacyGuardBinding.inflate(layoutInflater)
    }

    /**
     * Listener calls run before dismiss, and the ?. call skips a null listener, so the dialog
     * still closes.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.llEnhanceIntimacy  -> { // 提升亲密度
                onGuardListener?.enhanceIntimacy()
                dismiss()
            }
            R.id.llReleaseGuard  -> { // 解除守护
                onGuardListener?.releaseGuard()
                dismiss()
            }
            R.id.llGotIt  -> { // 我知道
                dismiss()
            }
        }
    }
}
