/*
 * Bottom-anchored dialog offering three share targets and a copy-link action for one URL and
 * thumbnail. getContentView supplies the layout whose rows initView looks up, and initCli then
 * gives each row a click handler. The three targets pass shareUrl and thumbUrl unchanged to their
 * ShareUtils method with the matching SHARE_MEDIA value. Every row, including close, dismisses the
 * dialog afterwards.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.user.R;

/**
 * @功能: 分享的弹窗
 */
public class ShareDialog extends BaseCommonDialog {

    private LinearLayout ll_friendcri_cli;
    private LinearLayout ll_wx_cli;
    private LinearLayout ll_qq_cli;
    private TextView cp_dia;
    private TextView close_dia;
    /**
     * Kept as an Activity because the share calls take it and it supplies the clipboard service.
     */
    private final Activity context;
    private final String shareUrl;
    private final String thumbUrl;

    public ShareDialog(@NonNull Activity context, String url, String thumbUrl) {
        super(context);
        this.context = context;
        this.shareUrl = url;
        this.thumbUrl = thumbUrl;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // window can be null, in which case the default placement is kept.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.vv_userdialog_share;
    }

    @Override
    protected void initView() {
        super.initView();
        ll_friendcri_cli = findViewById(R.id.ll_friendcri_cli);
        ll_wx_cli = findViewById(R.id.ll_wx_cli);
        ll_qq_cli = findViewById(R.id.ll_qq_cli);
        cp_dia = findViewById(R.id.cp_dia);
        close_dia = findViewById(R.id.close_dia);
        // Runs last so that every row field is already set when the listeners are attached.
        initCli();
    }

    private void initCli() {
        ll_friendcri_cli.setOnClickListener(v -> {
            //朋友圈分享
            ShareUtils.shareToWeixinCircle(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, thumbUrl);
            dismiss();
        });
        ll_wx_cli.setOnClickListener(v -> {
            //微信分享
            ShareUtils.shareToWeixin(context, SHARE_MEDIA.WEIXIN, shareUrl, thumbUrl);
            dismiss();
        });
        ll_qq_cli.setOnClickListener(v -> {
            //qq分享
            ShareUtils.shareToQq(context, SHARE_MEDIA.QQ, shareUrl, thumbUrl);
            dismiss();
        });
        cp_dia.setOnClickListener(v -> {
            //复制链接
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the URL as plain text, replacing whatever the clipboard held, then confirms
            // with a short toast.
            cmb.setText(shareUrl);
            ToastUtil.toastShortMessage("邀请链接已复制");
            dismiss();
        });
        close_dia.setOnClickListener(v -> this.dismiss());
    }
}
