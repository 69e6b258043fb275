/*
 * A loading dialog whose spinner is the frame animation set as the iv_loading background. The
 * animation starts in initDatas, restarts on show and stops on dismiss. show and dismiss reach the
 * base class only when the context is an Activity that is not finishing; for any other context the
 * calls do nothing but toggle the animation.
 */
package com.lanlanex.ubchat.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;

public class LoadingDialogViewUtil extends BaseCommonDialog {
    private ImageView mIvLoading;
    private Context mContext;
    private static final int FADED_ROUND_SPINNER = 0;
    private AnimationDrawable spinnerAnimation;

    private void init(final Context context) {
        mContext = context;

    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_loading;
    }
    @Override
    protected void initView() {
        super.initView();

        mIvLoading = findViewById(R.id.iv_loading);

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        setCanceledOnTouchOutside(false);
        // The background set by the layout is cast to AnimationDrawable, so iv_loading must carry
        // an animation-list drawable.
        spinnerAnimation = (AnimationDrawable) mIvLoading.getBackground();
        spinnerAnimation.start();


    }


    public LoadingDialogViewUtil(final Context context, final int spinnerType) {
        // spinnerType goes only to the base constructor; the class itself never stores it.
        super(context, spinnerType);
        this.mContext = context;
        init(context);
    }

    private void setSpinnerType(final int spinnerType) {
    }

    @Override
    public void dismiss() {

        // spinnerAnimation is null until initDatas has run, so the check keeps an early dismiss or
        // show from failing.
        if (spinnerAnimation != null) {
            spinnerAnimation.stop();
        }
        // only dismiss while the hosting activity is still alive
        if ((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {

        if (spinnerAnimation != null) {
            spinnerAnimation.start();
        }
        // only show while the hosting activity is still alive
        if ((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }

    /**
     * Returns 1.0f for the base class's width hook, the largest such value among the shown
     * dialogs.
     */
    @Override
    protected float getDialogWith() {
        return 1.0f;
    }

}
