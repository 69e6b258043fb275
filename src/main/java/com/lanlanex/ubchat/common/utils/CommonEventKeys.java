/*
 * Builds endless, linear, one-second full turns for loading spinners. One version is a view
 * Animation and one is a property animator. Neither is started here.
 */
package com.lanlanex.ubchat.common.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Endless spinning animations for loading indicators.
 */
public class CommonEventKeys {

    public static Animation createLoadingAnimation(Context context) {
        // The pivot is at half the view's own width and height, so the view spins about its
        // centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        // The animation repeats forever, so it keeps running until the view's animation is cleared
        // or cancelled.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * Not started; the caller starts and cancels it.
     */
    public static ObjectAnimator createLoadingAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * Returns the same unstarted animator as createLoadingAnimator.
     */
    public static ObjectAnimator rotateView(View view) {
        return createLoadingAnimator(view);
    }
}
