/*
 * Bottom-anchored confirm dialog. The blacklist option calls the registered BlacklistCallback and
 * then dismisses the dialog, while cancel only dismisses it. setOnCallback must be called before
 * the user can tap the option.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.user.R;

public class BlacklistDialog extends BaseCommonDialog {

    private Context mContext;

    private BlacklistCallback mSetOnCallback;

    public void setOnCallback(BlacklistCallback setOnCallback) {
        mSetOnCallback = setOnCallback;
    }

    public BlacklistDialog(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_blacklist;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_blacklist).setOnClickListener(view -> {
            // The callback runs before dismiss, so it runs while the dialog is still showing.
            mSetOnCallback.onBlacklist();
            dismiss();
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Gravity is set only when the base class passes a non-null window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Implemented by the caller to act on the user's confirmation.
     */
    public interface BlacklistCallback {
        void onBlacklist();
    }
}
