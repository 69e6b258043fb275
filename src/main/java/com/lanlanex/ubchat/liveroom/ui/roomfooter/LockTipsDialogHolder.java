/*
 * Asks for a room password in a dialog that outside touches do not cancel. Confirm passes
 * non-empty input to LockTipsListener.onConfirm, cancel calls onCancel, and startCountdown shows
 * the remaining value and calls onCancel on the tick whose value is 1. The dialog never dismisses
 * itself, and the timer keeps running after confirm or cancel until cancelCountdown is called.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.SmartTextView;
import com.lanlanex.ubchat.liveroom.R;

/**
 * Password prompt dialog; counts down 30s and then reports cancel.
 */
public class LockTipsDialogHolder {

    public static class LockTipsDialog extends LegacyDialogs.LegacyDialogBuilder<LockDialogHolder.LockDialog> implements View.OnClickListener {

        private final ConstraintLayout layout;
        private final TextView lockLabel;
        private final EditText passwordInput2;
        private final TextView timeLabel;
        private final SmartTextView cancelButton;
        private final View dividerLine2;
        private final AppCompatTextView confirmButton;

        private LockTipsListener listener2;
        private CountdownTimer countdown;

        public LockTipsDialog(FragmentActivity activity) {
            super(activity);

            setCanceledOnTouchOutside(false);

            setContentView(R.layout.dialog_live_room_lock_tips);

            layout = findViewById(R.id.cl_lock);
            lockLabel = findViewById(R.id.tv_lock);
            passwordInput2 = findViewById(R.id.ed_paw);
            timeLabel = findViewById(R.id.tv_time);
            cancelButton = findViewById(R.id.tv_message_cancel);
            dividerLine2 = findViewById(R.id.v_message_line);
            confirmButton = findViewById(R.id.tv_message_confirm);

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);

        }

        public LockTipsDialog setListener(LockTipsListener listener) {
            this.listener2 = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Empties the field so that a following confirm is rejected by the empty check until
         * something is typed again.
         */
        public void clearInput() {
            passwordInput2.setText("");
        }

        public void cancelCountdown() {
            if (countdown != null) {
                countdown.cancel();
                countdown = null;
            }
        }


        /**
         * Each call builds a new timer and overwrites the field; the label shows the tick value
         * with an "s" suffix, and onCancel fires on the tick carrying 1 without stopping the timer
         * or dismissing.
         */
        public void startCountdown() {
            countdown = new CountdownTimer();
            countdown.start(30, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long l) {
                    timeLabel.setText(l + "s");
                    if (l == 1) {
                        if (listener2 != null) {
                            listener2.onCancel(getDialog());
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // With no listener attached both buttons do nothing; an empty password shows a toast
            // and keeps the dialog open without calling onConfirm.
            if (listener2 != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    if (TextUtils.isEmpty(passwordInput2.getText().toString())) {
                        ToastHelper.showText("请输入密码！");
                        return;
                    }
                    listener2.onConfirm(getDialog(), passwordInput2.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    listener2.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * content is always non-empty; onCancel comes from the cancel button or the countdown.
     */
    public interface LockTipsListener {
        void onCancel(BaseDialog dialog);

        void onConfirm(BaseDialog dialog, String content);
    }

}
