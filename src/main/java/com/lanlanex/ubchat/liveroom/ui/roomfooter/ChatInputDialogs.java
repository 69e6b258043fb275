/*
 * Builds a bottom-anchored chat input dialog whose send button shows only while the box holds
 * text, and whose horn toggle switches the message type given to listeners between 1 and 2.
 * Sending goes through sendMessage. It hands the trimmed text to SendMsgListener, then to
 * OtherMsgSendListener with the setInitialText prefix stripped. A listener that returns true
 * clears the box and dismisses the dialog. The expression button swaps the keyboard for a face
 * panel whose callbacks insert emoji codes at the cursor or delete a whole code in one step.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.widget.horn.HornSendDialog;

@Deprecated
public class ChatInputDialogs {
    /**
     * Receives the input with the setInitialText prefix removed; bHasPreInput is true only when
     * that prefix was found and stripped, and returning true clears the box and closes the dialog.
     */
    public interface OtherMsgSendListener {
        boolean onOtherSend(boolean bHasPreInput, String strMsg);
    }

    public static final class ChatInputDialog extends LegacyDialogs.LegacyDialogBuilder<ChatInputDialog> implements View.OnClickListener {
        private final FrameLayout faceContainer;
        private final EditText inputView;
        private final View sendView;
        private ImageView expressionView;
        private String prefix;
        private ImageView hornView;
        private boolean isHorn;
        /**
         * 1 for ordinary chat and 2 while horn mode is on; the horn branch of onClick keeps this
         * in step with isHorn, and sendMessage passes it to SendMsgListener.
         */
        private int msgType = 1;


        private SendMsgListener sendListener;
        private OtherMsgSendListener otherSendListener;
        private FaceFragment faceFragment;
        private FragmentManager fragmentManager;

        public ChatInputDialog(FragmentActivity activitys) {
            super(activitys);
            // Taken from the dialog fragment at construction; setFragmentManager later fills it
            // only if this left it null.
            fragmentManager = getDialogFragment().getFragmentManager();
            setContentView(R.layout.room_input_layout);
            setAnimStyle(0);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.0F);
            hornView = ((ImageView) findViewById(R.id.iv_horn));
            expressionView = ((ImageView) findViewById(R.id.iv_expression));
            sendView = (findViewById(R.id.tv_send_msg));
            inputView = (EditText) findViewById(R.id.et_input_chat_msg);
            faceContainer = (FrameLayout) findViewById(R.id.more_groups2);

            // Hides the send button whenever an edit leaves the box empty, so a click on it
            // normally comes with text to send.
            inputView.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start0, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start0, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    sendView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });

            hornView.setOnClickListener(this);
            expressionView.setOnClickListener(this);
            sendView.setOnClickListener(this);

            addOnShowListener(this::onDialogShown);
        }

        private void onDialogShown(BaseDialog paramBaseDialog) {
            this.inputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cn.kpswitch.b.d.a(inputView);
                }
            }, 60L);
        }

        public ChatInputDialog setSendListener(SendMsgListener mListener) {
            this.sendListener = mListener;
            return this;
        }

        public ChatInputDialog setOtherSendListener(OtherMsgSendListener otherSendListener) {
            this.otherSendListener = otherSendListener;
            return this;
        }

        /**
         * Puts the text in the box with the cursor after it and keeps it as the prefix that
         * sendMessage strips before calling OtherMsgSendListener; the prefix is dereferenced here,
         * so it must not be null.
         */
        public ChatInputDialog setInitialText(String prefix) {
            this.prefix = prefix;
            this.inputView.setText(this.prefix);
            this.inputView.setSelection(this.prefix.length());
            return this;
        }

        /**
         * When both listeners are set, both run in order; if SendMsgListener returns true the box
         * is cleared first, so OtherMsgSendListener then reads an empty string.
         */
        private void sendMessage() {
            AppLogger.logError("hahaha", "type:" + msgType);
            if (this.sendListener != null) {
                AppLogger.logError("---handlerSendMsg----");
                // The text is trimmed, so "  hi " is sent as "hi"; the box is cleared and the
                // dialog dismissed only on a true result, otherwise the draft stays.
                if (this.sendListener.onSendMessage(this.inputView.getEditableText().toString().trim(), this.msgType)) {
                    this.inputView.getEditableText().clear();
                    dismiss();
                }
            }
            if (this.otherSendListener != null) {
                boolean bHasPre = false;
                String strContent = this.inputView.getEditableText().toString().trim();
                // If the text starts with the prefix, the prefix is stripped and bHasPre is set;
                // for prefix "@a " and text "@a hi" the content becomes "hi". A null prefix leaves
                // the text as it is.
                if ((!TextUtils.isEmpty(strContent)) && this.prefix != null && (strContent.startsWith(this.prefix))) {
                    strContent = strContent.substring(this.prefix.length());
                    bHasPre = true;
                }
                AppLogger.logError("ChatInputDialog", "say to other content:" + strContent);
                if (this.otherSendListener.onOtherSend(bHasPre, strContent)) {
                    this.inputView.getEditableText().clear();
                    dismiss();
                }
            }
        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_send_msg) {
                sendMessage();
            } else if (v.getId() == R.id.iv_horn) {
                // Turning horn mode on while PrefsManager reports it not unlocked shows a
                // HornSendDialog, but the toggle below still happens either way.
                if (!isHorn) {
                    if (!PrefsManager.getInstance().isHornUnlocked()) {
                        HornSendDialog mHornSendDialog = new HornSendDialog(getActivity());
                        mHornSendDialog.show();
                    }
                }
                // Flips the mode and updates icon, hint and msgType together, so a second click
                // returns to ordinary chat with type 1.
                isHorn = !isHorn;
                hornView.setImageResource(isHorn ? R.mipmap.ic_send_horn1 : R.mipmap.ic_send_horn);
                inputView.setHint(isHorn ? "\u8bf7\u8f93\u5165\u516c\u544a\u5185\u5bb9\uff0c50\u94bb\u77f3\u6bcf\u6761\uff5e" : "\u804a\u4e9b\u4ec0\u4e48\u5427~");
                this.msgType = (isHorn ? 2 : 1);
            } else if (v.getId() == R.id.iv_expression) {
                showFacePanel();
            }
        }

        public void hideKeyboard() {
            ((InputMethodManager) getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            inputView.clearFocus();
        }

        /**
         * The fragment is created once and its view is added to the container only on the first
         * call, so reopening the panel reuses the same view; the emoji listener is replaced on
         * every call.
         */
        private void showFacePanel() {
            if (faceFragment == null) {
                faceFragment = new FaceFragment();
            }
            faceContainer.setVisibility(View.VISIBLE);
            // the dialog hosts no fragments, so the face panel's view goes straight into its container
            if (faceContainer.getChildCount() == 0) {
                faceContainer.addView(faceFragment.onCreateView(android.view.LayoutInflater.from(getContext()), faceContainer, null));
            }
            hideKeyboard();
            inputView.requestFocus();
            faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    // Deletes backwards from the cursor. When the character before it is ']', the
                    // scan walks left to the nearest '[', and if that bracketed run passes
                    // FaceManager.isFaceChar it is removed in one step. For "ab[c]" with the
                    // cursor at 5 and "[c]" recognized, delete(2, 5) leaves "ab"; otherwise only
                    // ']' goes.
                    int index = inputView.getSelectionStart();
                    Editable editable = inputView.getText();

                    // Nothing happens at the start of the text, which also keeps charAt(index - 1)
                    // in range.
                    if (index <= 0) return;
                    int preIndex = index - 1;
                    boolean isFaceHandled = false; // 检查删除的是否是表情

                    if (editable.charAt(index - 1) == ']') { // 看起来像是表情
                        for (int i = index - 2; i >= 0; --i) { // 向前查找
                            if (editable.charAt(i) == '[') { // 找到起始点，检查是否是表情，如果是则删除
                                CharSequence emojiString = editable.subSequence(i, index);
                                if (FaceManager.isFaceChar(emojiString.toString())) {
                                    editable.delete(i, index);
                                    isFaceHandled = true;
                                }
                                // The scan stops at the first '[' found whether or not it forms a
                                // face, so a stray bracket falls back to single-character
                                // deletion.
                                break;
                            }
                        }
                    }

                    if (!isFaceHandled) { // 如果不是表情则正常删除一个字符
                        editable.delete(preIndex, index);
                    }
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    int index = inputView.getSelectionStart();
                    Editable editable = inputView.getText();
                    // Inserts the emoji's filter text at the cursor, then FaceManager re-renders
                    // the whole text of the input.
                    editable.insert(index, emoji.getFilter());
                    FaceManager.handlerEmojiText(inputView, editable.toString(), true);
                }

                @Override
                public void onCustomFaceClick(int id, Emoji emoji) {

                }
            });
        }

        /**
         * Each field is filled only while still null, so an earlier manager or fragment is kept;
         * any exception is logged rather than thrown.
         */
        public void setFragmentManager(FragmentManager fragmentManager) {
            try {
                if (this.fragmentManager == null) {
                    this.fragmentManager = fragmentManager;
                }
                if (this.faceFragment == null) {
                    this.faceFragment = new FaceFragment();
                }

            } catch (Exception exc) {
                AppLogger.logError("hahaha", exc.getMessage());
            }
        }
    }
    /**
     * 表情文字发送监听
     */
    public interface SendMsgListener {
        /**
         * @param content  内容
         * @param mMsgType 发送的消息类型
         */
        boolean onSendMessage(String content, int mMsgType);
    }

}
