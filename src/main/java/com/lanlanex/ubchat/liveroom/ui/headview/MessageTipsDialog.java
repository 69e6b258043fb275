/*
 * Builds a tips dialog with a title, either a message or an edit field, and cancel and confirm
 * buttons, and reports button taps to one or both listener types. The setters only store flags or
 * write into the views. setMessage reads the edit and highlight flags at the moment it is called,
 * so setEdit, setHighlight and setHighlighText must come before it. create refuses to build a
 * dialog whose message view is empty.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.liveroom.R;

/**
 * 消息对话框
 */
public final class MessageTipsDialog {

    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm( BaseDialog dialog);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
    }

    /**
     * Edit-mode counterpart of OnListener; confirm also receives the edit field's text.
     */
    public interface OnEditListener {

        /**
         * 点击确定
         */
        void onConfirm( BaseDialog dialog, String content );

        /**
         * 点击取消
         */
        void onCancel( BaseDialog dialog);
    }

    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener {


        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;
        private final EditText mEtContent;

        private OnListener mListener;
        private OnEditListener mEdListener;

        /**
         * When true, which is the default, any button tap closes the dialog before the listeners
         * run.
         */
        private boolean mAutoDismiss = true;
        private boolean mHighlight = false;
        private boolean mIsEdit = false;

        private String mHighlightText;


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_message_tips);
            setAnimStyle(BaseDialog.AnimStyle.TIPS);

            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mEtContent = findViewById(R.id.et_content);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);

        }


        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * Chooses between the plain message and the edit field using mIsEdit at call time; a later
         * setEdit call does not switch them. The text is written to mMessageView even in edit
         * mode, which is what create's empty check reads. Highlighting applies only when
         * mHighlight is set and the highlight text is non-empty.
         */
        public Builder setMessage(CharSequence text) {
            if (mIsEdit) {
                mMessageView.setVisibility(View.GONE);
                mEtContent.setVisibility(View.VISIBLE);
            } else {
                mMessageView.setVisibility(View.VISIBLE);
                mEtContent.setVisibility(View.GONE);
            }
            if (mHighlight && !TextUtils.isEmpty(mHighlightText)) {
                mMessageView.setText(UiUtils.highlightText(getContext(), text.toString(), mHighlightText, R.color.fanqie_primary_color));
            } else {
                mMessageView.setText(text);
            }

            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setHighlighText(String highlite) {
            mHighlightText = highlite;
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // The divider line is shown only for non-null, non-empty cancel text. For example,
            // setCancel("") hides it, leaving only the confirm button.
            mLineView.setVisibility(text != null && !TextUtils.equals("", text.toString()) ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setHighlight(boolean highlight) {
            mHighlight = highlight;
            return this;
        }

        public Builder setEdit(boolean isEdit) {
            mIsEdit = isEdit;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setEdListener(OnEditListener listener) {
            mEdListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // The check reads the message view's text, so setMessage with non-empty text is
            // required even in edit mode; otherwise IllegalArgumentException is thrown.
            if (TextUtils.equals("", mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick( View view) {
            // Dismissal comes before the callbacks, so listeners receive an already-dismissed
            // dialog. With auto-dismiss off, the listener has to close the dialog itself.
            if (mAutoDismiss) {
                dismiss();
            }

            // The two listeners are independent. If both are set, both fire for the same tap, the
            // plain one first.
            if (mListener != null) {
                if (view.getId() == R.id.tv_message_confirm) {
                    mListener.onConfirm( getDialog());
                } else if (view.getId() == R.id.tv_message_cancel) {
                    mListener.onCancel( getDialog());
                }
            }
            if (mEdListener != null) {
                if (view.getId() == R.id.tv_message_confirm) {
                    // The edit text is read at tap time, after any dismissal, and may be an empty
                    // string.
                    mEdListener.onConfirm( getDialog(), mEtContent.getText().toString());
                } else if (view.getId() == R.id.tv_message_cancel) {
                    mEdListener.onCancel( getDialog());
                }
            }
        }
    }
}
