/*
 * Shows a share image with rounded corners and records which action the user picks, one of the
 * SHARE_ constants, in the inherited select field before dismissing. The dialog performs no share
 * itself; the chosen code is left for the code that opened it. Views found in initView are filled
 * in initDatas and wired in initEvents, and getWindows centres the window on a transparent
 * background.
 */
package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.user.R;

public class SharePosterDialog extends BaseCommonDialog {
    /**
     * Codes run from 1 to 4: QQ 1, WX 2, PYQ 3, SAVE 4.
     */
    public static final int SHARE_QQ = 0x01;
    public static final int SHARE_WX = SHARE_QQ + 1;
    public static final int SHARE_PYQ = SHARE_QQ + 2;
    public static final int SHARE_SAVE = SHARE_QQ + 3;
    private Bitmap shareBmp;
    private ImageView ivShare, img_close;
    private TextView tv_upd;
    private LinearLayout ll_wx_friends_cir_cli, ll_wx_cli, ll_qq_cli;

    public SharePosterDialog(@NonNull Context context, Bitmap shareBmp) {
        super(context);
        this.shareBmp = shareBmp;
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_share_piiic;
    }

    @Override
    protected void initView() {
        super.initView();
        ivShare = findViewById(R.id.rl_poster);
        img_close = findViewById(R.id.img_close);
        tv_upd = findViewById(R.id.tv_upd);
        ll_wx_friends_cir_cli = findViewById(R.id.ll_wx_friends_cir_cli);
        ll_wx_cli = findViewById(R.id.ll_wx_cli);
        ll_qq_cli = findViewById(R.id.ll_qq_cli);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        ivShare.setImageBitmap(shareBmp);
        // The corner radius is 10 dp converted to pixels for the current screen density.
        RoundedCorners transformation = new RoundedCorners(DensityUtils.dpToPx(getContext(), 10.0f));
        if (ivShare != null) {
            // Glide.with(view) ties the load to that view's lifecycle, and the rounded copy
            // replaces the plain bitmap set just above.
            Glide.with(ivShare).load(shareBmp).apply(RequestOptions.bitmapTransform(transformation)).into(ivShare);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Closing leaves select unchanged, so no action code is recorded.
        img_close.setOnClickListener(v -> dismiss());
        tv_upd.setOnClickListener(v -> {
            select = SHARE_SAVE;
            dismiss();
        });
        ll_wx_friends_cir_cli.setOnClickListener(v -> {
            // The friends-circle (Moments) row records SHARE_PYQ and the WeChat row SHARE_WX, as
            // the callers read them (ShareUtils.showPosterDialog).
            select = SHARE_PYQ;
            dismiss();
        });
        ll_wx_cli.setOnClickListener(v -> {
            select = SHARE_WX;
            dismiss();
        });

        ll_qq_cli.setOnClickListener(v -> {
            select = SHARE_QQ;
            dismiss();
        });
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // Transparent so the window's default background does not frame the image.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(BaseDialog.AnimStyle.CENTER);
            window.setGravity(Gravity.CENTER);
        }
    }
}
