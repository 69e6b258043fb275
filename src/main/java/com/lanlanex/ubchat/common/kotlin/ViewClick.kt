/*
 * Wraps click handlers in a 1000 ms time check. Both listener kinds read and write the one
 * file-level lastClickTime, so every view using either extension shares the same window, and a tap
 * on one view changes what happens on the next tap anywhere.
 */
package com.lanlanex.ubchat.common.kotlin

import android.view.View

//点击
class LimitClickListener(block: () -> Unit) : View.OnClickListener {
    private val invoke = block
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap within 1000 ms of the last accepted tap on any such view is dropped. For example,
        // taps at 0 and 600 ms run the block once.
        if (currentTimeMillis - lastClickTime < 1000) {
            return
        } else {
            lastClickTime = currentTimeMillis
        }
        invoke.invoke()
    }
}

private var lastClickTime: Long = 0
fun View.setOnLimitClickListener(block: () -> Unit) {
    this.setOnClickListener(LimitClickListener(block))
}

fun View.setOnLongLimitClickListener(block: () -> Unit) {
    this.setOnClickListener(LimitLongClickListener(block))
}

//间隔时间内的再次点击才触发
private class LimitLongClickListener(block: () -> Unit) : View.OnClickListener {
    private val invoke = block
    private val clickDuration = 1000
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val timeInterval = currentTimeMillis - lastClickTime
        if (timeInterval < clickDuration) {
            invoke.invoke()
            return
        } else {
            lastClickTime = currentTimeMillis
        }
    }
}
