/*
 * Builds a centered message dialog with a title that can be hidden, a body that is plain text,
 * highlighted text or an input field, and confirm and cancel buttons. Each setter writes straight
 * into the inflated views, and setMessage reads inputMode and the highlight settings when called,
 * so those must be configured first. create rejects an empty message, and a button click
 * optionally dismisses the dialog and then notifies whichever SimpleConfirmListener and
 * SimpleInputListener are set.
 */
package com.lanlanex.ubchat.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.utils.UiUtils;

public final class SimpleMessageDialogs {

    /**
     * 纯文本消息对话框
     */
    public static final class SimpleMessageBuilder extends LegacyDialogBuilder<SimpleMessageBuilder> implements View.OnClickListener {

        /**
         * True by default, so every button click closes the dialog unless setAutoDismiss(false) is
         * called.
         */
        private boolean autoDismiss = true;
        private boolean highlightEnabled = false;
        private boolean inputMode = false;
        private final TextView titleView;
        private final TextView messageView;
        private final TextView cancelView;
        private final View lineView;
        private final TextView confirmView;
        private SimpleInputListener inputListener;
        private SimpleConfirmListener confirmListener;
        private final EditText inputView;
        private String highlightText;

        public SimpleMessageBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message2);
            setAnimStyle(BaseDialog.AnimStyle.CENTER);
            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            lineView = findViewById(R.id.v_message_line);
            confirmView = findViewById(R.id.tv_message_confirm);
            inputView = findViewById(R.id.et_content);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public SimpleMessageBuilder setTitle(int id) {
            return setTitle(getString(id));
        }

        public SimpleMessageBuilder setTitle(CharSequence text) {
            // Passing null hides the title entirely; any non-null value, even an empty string,
            // makes it visible again.
            if (text == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(text);
            }
            return this;
        }

        public SimpleMessageBuilder setMessage(int id) {
            return setMessage(getString(id));
        }

        public SimpleMessageBuilder setMessage(CharSequence text) {
            // Visibility follows inputMode as it stands now; calling setInputMode afterwards does
            // not swap the views.
            if (inputMode) {
                messageView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
            }
            // Highlighting needs both the flag and a non-empty highlight string set before this
            // call; the text is converted with toString, so it must be non-null on this branch.
            if (highlightEnabled && !TextUtils.isEmpty(highlightText)) {
                messageView.setText(UiUtils.highlightText(getContext(), text.toString(), highlightText, R.color.fanqie_primary_color));
            } else {
                messageView.setText(text);
            }
            return this;
        }

        public SimpleMessageBuilder setCancelText(int id) {
            return setCancelText(getString(id));
        }

        /**
         * 高亮显示 message 段落
         */
        public SimpleMessageBuilder setHighlightText(String text) {
            highlightText = text;
            return this;
        }

        public SimpleMessageBuilder setCancelText(CharSequence text) {
            cancelView.setText(text);
            // Null or empty cancel text hides the divider line; any other text shows it.
            lineView.setVisibility(text == null || TextUtils.equals("", text.toString()) ? View.GONE : View.VISIBLE);
            return this;
        }

        public SimpleMessageBuilder setConfirmText(int id) {
            return setConfirmText(getString(id));
        }

        public SimpleMessageBuilder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public SimpleMessageBuilder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public SimpleMessageBuilder setHighlightEnabled(boolean enabled) {
            highlightEnabled = enabled;
            return this;
        }

        public SimpleMessageBuilder setInputMode(boolean inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public SimpleMessageBuilder setConfirmListener(SimpleConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public SimpleMessageBuilder setInputListener(SimpleInputListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog create() {
            // Requires setMessage with non-empty text beforehand, also in input mode where the
            // text lands in the hidden message view; otherwise IllegalArgumentException is thrown.
            if (TextUtils.equals("", messageView.getText().toString()))
                throw new IllegalArgumentException("Dialog message not null");
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Dismissal is requested before the callbacks, so listeners cannot keep the dialog
            // open while autoDismiss is true.
            if (autoDismiss) dismiss();
            // When both listeners are set, the confirm listener is notified before the input
            // listener; clicks from any other view id reach neither.
            if (confirmListener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    confirmListener.onConfirm(getDialog());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    confirmListener.onCancel(getDialog());
                }
            }
            if (inputListener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    // Passes the edit box text even when input mode is off, in which case it is
                    // whatever the hidden field holds.
                    inputListener.onConfirm(getDialog(), inputView.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    inputListener.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * Callbacks for message dialogs without text entry.
     */
    public interface SimpleConfirmListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    /**
     * Callbacks for input-mode dialogs; onConfirm receives the edit box contents, which may be
     * empty since no check is made.
     */
    public interface SimpleInputListener {

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }
}
