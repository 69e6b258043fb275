/*
 * Two-button dialog: getContentView names the layout and initView wires cancel and confirm,
 * keeping the constructor's context so that confirm can finish it.
 */
package com.lanlanex.ubchat.common.dialog.hint;

import android.app.Activity;
import android.content.Context;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;

/**
 * Asks before leaving the matching screen: cancel stays, confirm closes the screen that opened it.
 */
public class ChatHintDialog extends BaseCommonDialog {

    /**
     * Kept as given because Dialog.getContext() may be a theme wrapper, not the Activity itself.
     */
    private final Context owner;

    public ChatHintDialog(Context context) {
        super(context);
        owner = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_chat_hint;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            // Any other context only dismisses.
            if (owner instanceof Activity) {
                ((Activity) owner).finish();
            }
        });
    }
}
