/*
 * Shows the reply-message tip. As soon as it is constructed it writes true under the SpHelper key
 * "ReplyMsgTipDialog", so the flag is set even if the dialog is never shown; both close controls
 * simply dismiss it.
 */
package com.lanlanex.ubchat.msg.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.msg.R;

public class ReplyMsgTipDialog extends BaseDialog {

    public ReplyMsgTipDialog(@NonNull Context context) {
        super(context);
        initView();
    }


    private void initView() {
        setContentView(R.layout.dialog_replymsg_tip);
        SpHelper.getInstance().putBoolean("ReplyMsgTipDialog", true);
        findViewById(R.id.iv_diss).setOnClickListener(v -> dismiss());
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }
}
