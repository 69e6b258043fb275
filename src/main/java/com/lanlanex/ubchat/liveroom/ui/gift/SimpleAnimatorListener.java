/*
 * Listener whose four callbacks all do nothing, so subclasses override only the ones they need.
 * Anything left alone stays silent.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.animation.Animator;

/**
 * 只需覆盖部分回调的动画监听器。
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
