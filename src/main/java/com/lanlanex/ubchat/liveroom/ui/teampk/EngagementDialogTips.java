/*
 * Builds a centred confirmation dialog for an engagement prompt. The builder inflates its layout
 * and keeps the message, cancel and confirm text views. Both button clicks go through its own
 * onClick to a caller-supplied ButtonListener. Touching outside the dialog does not close it.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;

/**
 * 订婚弹框
 */
public class EngagementDialogTips extends DialogFragment {

    public interface ButtonListener {

        /**
         * 点击确定按钮时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击tv_message_cancel按钮时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static class Builder
            extends LegacyDialogs.LegacyDialogBuilder<Builder>
            implements View.OnClickListener {

        /**
         * 内容文本
         */
        private final TextView messageView;
        /**
         * 取消按钮
         */
        private final TextView cancelView;
        /**
         * 确定按钮
         */
        private final TextView confirmView;

        private ButtonListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_engagement_tips);
            setGravity(Gravity.CENTER);
            // Outside taps do not dismiss the dialog, so a tap outside never reaches the listener
            // as a cancel.
            setCanceledOnTouchOutside(false);

            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            cancelView.setOnClickListener(this);
            confirmView = findViewById(R.id.tv_message_confirm);
            confirmView.setOnClickListener(this);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Can be called any time after construction, because messageView is looked up in the
         * constructor; returns this for chaining.
         */
        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing when no listener is set, and then cancel does not dismiss either. Confirm
         * only notifies the listener and leaves closing the dialog to it. Cancel notifies first
         * and then dismisses the dialog itself.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    listener.onConfirm(getDialog());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    listener.onCancel(getDialog());
                    dismiss();
                }
            }
        }
    }
}
