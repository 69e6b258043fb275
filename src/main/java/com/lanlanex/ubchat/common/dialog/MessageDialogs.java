/*
 * Provides a centered message dialog builder that shows plain or highlighted text, or an input
 * field in place of the text, with confirm and cancel buttons. Setters write straight into the
 * inflated views, and setMessage reads the inputMode and highlight settings at call time, so those
 * must be set before it. create refuses to build without message text, and a click on either
 * button first optionally dismisses, then notifies a ConfirmListener and an InputListener if set.
 */
package com.lanlanex.ubchat.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.utils.UiUtils;

public final class MessageDialogs {

    /**
     * 纯文本消息对话框
     */
    public static final class MessageBuilder extends LegacyDialogBuilder<MessageBuilder> implements View.OnClickListener {

        /**
         * Defaults to true, so a button click closes the dialog before any listener runs unless
         * setAutoDismiss(false) is called.
         */
        private boolean autoDismiss = true;
        private boolean highlightEnabled = false;
        private boolean inputMode = false;
        private final TextView titleView;
        private final TextView messageView;
        private final TextView cancelView;
        private final View lineView;
        private final TextView confirmView;
        private InputListener inputListener;
        private ConfirmListener confirmListener;
        private final EditText inputView;
        private String highlightText;
        private RelativeLayout rootLayout;

        public MessageBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_common_message);
            setAnimStyle(BaseDialog.AnimStyle.CENTER);
            rootLayout = findViewById(R.id.rl_root);
            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            lineView = findViewById(R.id.v_message_line);
            confirmView = findViewById(R.id.tv_message_confirm);
            inputView = findViewById(R.id.et_content);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public MessageBuilder setTitle(int id) {
            return setTitle(getString(id));
        }

        public MessageBuilder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public MessageBuilder setMessage(int id) {
            return setMessage(getString(id));
        }

        public MessageBuilder setMessage(CharSequence text) {
            // Input mode hides the message view and shows the edit box, yet the text is still
            // written to the hidden message view below, which is what lets the non-empty check in
            // create pass.
            if (inputMode) {
                messageView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
            }
            // Highlighting applies only when enabled and a non-empty highlight string was set
            // beforehand; the whole text, the substring to mark and a color resource go to
            // UiUtils.highlightText.
            if (highlightEnabled && !TextUtils.isEmpty(highlightText)) {
                messageView.setText(UiUtils.highlightText(getContext(), text.toString(), highlightText, R.color.fanqie_primary_color));
            } else {
                messageView.setText(text);
            }
            return this;
        }

        public MessageBuilder setCancelText(int id) {
            return setCancelText(getString(id));
        }

        /**
         * 设置根布局高度
         */
        public MessageBuilder setContentHeight(int height) {
            // The cast requires rootLayout's parent in the layout to be a FrameLayout; any other
            // parent type would throw ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            // height is passed through ConvertUtils.dp2px as a float before being stored, so callers give the
            // value in dp, not in raw pixels.
            params.height = ConvertUtils.dp2px((float) height);
            rootLayout.setLayoutParams(params);
            return this;
        }

        /**
         * 高亮显示 message 段落
         */
        public MessageBuilder setHighlightText(String text) {
            highlightText = text;
            return this;
        }

        public MessageBuilder setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider line is shown only while the cancel text is non-empty; null or "" hides
            // it.
            lineView.setVisibility(text == null || TextUtils.equals("", text.toString()) ? View.GONE : View.VISIBLE);
            return this;
        }

        public MessageBuilder setConfirmText(int id) {
            return setConfirmText(getString(id));
        }

        public MessageBuilder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public MessageBuilder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public MessageBuilder setHighlightEnabled(boolean enabled) {
            highlightEnabled = enabled;
            return this;
        }

        public MessageBuilder setInputMode(boolean inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public MessageBuilder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public MessageBuilder setInputListener(InputListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // Throws when the message view is empty, so setMessage with non-empty text must come
            // before create, input-mode dialogs included.
            if (TextUtils.equals("", messageView.getText().toString())) throw new IllegalArgumentException("Dialog message not null");
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Dismissal is requested before the callbacks run, so a listener cannot keep the
            // dialog open while autoDismiss is true.
            if (autoDismiss) dismiss();
            if (confirmListener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    confirmListener.onConfirm(getDialog());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    confirmListener.onCancel(getDialog());
                }
            }
            // Both listeners may be set and each is notified on its own, the ConfirmListener
            // first; the input listener gets the edit box text even when input mode is off.
            if (inputListener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    inputListener.onConfirm(getDialog(), inputView.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    inputListener.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * Callbacks for plain message dialogs, with no access to entered text.
     */
    public interface ConfirmListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    /**
     * Callbacks for input-mode dialogs; onConfirm receives the edit box text as a String, which
     * may be empty.
     */
    public interface InputListener {

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }
}
