/*
 * Shows a two-button prompt asking the user to verify a phone number. It is built with
 * MessageDialogs.MessageBuilder on the given activity, with no title and the bind_phone_msg text.
 * Confirm starts the binding flow through CcProxy, and cancel only dismisses the dialog.
 */
package com.lanlanex.ubchat.common.utils.statistics;

import androidx.fragment.app.FragmentActivity;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * 手机绑定弹窗
 */
public class BindPhoneDialogHelper {

    /**
     * The activity must be non-null, because its getString call supplies the message before the
     * dialog is built and the dialog is then shown on it.
     */
    public static void showBindPhoneDialog(FragmentActivity activity) {
        new MessageDialogs.MessageBuilder(activity)
                .setTitle(null)
                .setMessage(activity.getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The callback's result is not read, so nothing here reacts to the outcome
                        // of binding. Unlike onCancel, this listener does not dismiss the dialog
                        // itself.
                        CcProxy.startBindWithCallback(new IComponentCallback() {
                            @Override
                            public void onResult(CC callContext, CCResult result) {
                            }
                        });
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
