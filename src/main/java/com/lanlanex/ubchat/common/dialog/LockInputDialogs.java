/*
 * Provides a password-entry dialog builder that reports the typed text to a PasswordListener. The
 * constructor inflates the layout and wires both buttons to the builder's own onClick, which
 * optionally dismisses the dialog and then routes the click by view id to onConfirm or onCancel.
 */
package com.lanlanex.ubchat.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.SmartTextView;

public class LockInputDialogs {

    public static final class PasswordBuilder extends LegacyDialogBuilder<PasswordBuilder> implements View.OnClickListener {

        /**
         * Defaults to false, so unless setAutoDismiss(true) is called the listener decides when to
         * close the dialog.
         */
        private boolean autoDismiss = false;
        private final TextView lockView, tipsView;
        private final ConstraintLayout rootLayout;
        private PasswordListener listener;
        private final SmartTextView cancelView;
        private final View lineView;
        private final AppCompatTextView confirmView;
        private final EditText passwordInput;

        public PasswordBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_lock_input_paw);
            setCanceledOnTouchOutside(false);
            rootLayout = findViewById(R.id.cl_lock);
            lockView = findViewById(R.id.tv_lock);
            passwordInput = findViewById(R.id.ed_paw);
            tipsView = findViewById(R.id.tv_tips);
            cancelView = findViewById(R.id.tv_message_cancel);
            lineView = findViewById(R.id.v_message_line);
            confirmView = findViewById(R.id.tv_message_confirm);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This dismiss runs before the empty-password check below, so with autoDismiss on the
            // dialog closes even when the toast is shown.
            if (autoDismiss) dismiss();
            // With no listener set, a click does nothing beyond the optional dismiss, and no input
            // check is made.
            if (listener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    // Empty input shows a toast and returns without calling onConfirm; a single
                    // space counts as input because TextUtils.isEmpty only checks length.
                    if(TextUtils.isEmpty(passwordInput.getText().toString())){
                        ToastHelper.showText("请输入密码！");
                        return;
                    }
                    listener.onConfirm(getDialog(), passwordInput.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    listener.onCancel(getDialog());
                }
            }
        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public PasswordBuilder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }


        public PasswordBuilder setListener(PasswordListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Callback pair also used by the lock-room builder; onConfirm receives the raw entered text.
     */
    public interface PasswordListener {

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }
}
