/*
 * Bundles a centred dialog builder offered after a wrong password, together with its callback
 * interface. The dialog offers login by verification code, password reset, or cancel. The first
 * two notify an optional listener, and all three then dismiss. The constructor must set the layout
 * before initViews looks up the three text views.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.user.R;

public class WrongPasswordDialogs {


    public final static class WrongPasswordDialog extends LegacyDialogs.LegacyDialogBuilder<WrongPasswordDialog> implements View.OnClickListener {

        private TextView tvVerificationCode;
        private TextView tvResetPassword;
        private TextView tvCancel;
        private WrongPasswordListener listener;

        /**
         * Returns this builder so calls can be chained. With no listener set, the two action
         * buttons only dismiss.
         */
        public LegacyDialogs.LegacyDialogBuilder setListener(WrongPasswordListener listener) {
            this.listener = listener;
            return this;
        }

        private void initViews() {
            tvVerificationCode = (TextView) findViewById(R.id.tv_login_verification_code);
            tvResetPassword = (TextView) findViewById(R.id.tv_reset_password);
            tvCancel = (TextView) findViewById(R.id.tv_cancel);
            tvVerificationCode.setOnClickListener(this);
            tvResetPassword.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
        }

        public WrongPasswordDialog(FragmentActivity activity) {
            super(activity);
            // The dialog can be closed by tapping outside it, as well as by the cancel option.
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.dialog_wrong_password);

            initViews();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            if (v.getId() == R.id.tv_login_verification_code) {
                if (this.listener != null) {
                    listener.onVerificationCodeLogin();
                }
                dismiss();
            } else if (v.getId() == R.id.tv_reset_password) {
                if (this.listener != null) {
                    this.listener.onResetPassword();
                }
                dismiss();
            } else if (v.getId() == R.id.tv_cancel) {
                dismiss();
            }
        }
    }

    /**
     * Callbacks for the dialog's two actions; cancel has no callback.
     */
    interface WrongPasswordListener {

        void onVerificationCodeLogin();

        void onResetPassword();
    }
}
