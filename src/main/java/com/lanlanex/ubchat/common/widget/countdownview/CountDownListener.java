package com.lanlanex.ubchat.common.widget.countdownview;

/**
 * Callback for CountDownLinearLayout, always called on the UI thread.
 */
public interface CountDownListener {

    /**
     * 结束回调
     */
    void onFinish();

    /**
     * 滴答滴答
     *
     * @param remainingSeconds 剩余秒数
     */
    void onTick(long remainingSeconds);
}
