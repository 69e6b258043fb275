/*
 * Bottom-sheet dialog where a chat-room message is typed and sent, toggling between the soft
 * keyboard and an emoji panel. panelState records which one is showing, and faceButton's icon
 * follows it. The horn toggle switches the hint and sets sendType to 1 or 2. On send, the trimmed
 * text goes to each registered callback in turn, and a callback returning true clears the text and
 * dismisses the dialog. setPrefix must be called before the dialog is shown, because onCreateView
 * copies the prefix into the input box.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.R;

import cn.kpswitch.b.d;

public class ChatRoomInput {
    /**
     * 编辑文本信息回调接口
     */
    public interface EditMsgCallback {
        /**
         * sendType is 1 for a plain message and 2 while the horn is on; returning true clears the
         * input and dismisses.
         */
        boolean onEditMsgOk(String msg, int sendType);
    }

    /**
     * 提交文本信息的回调
     */
    public interface  TextMsgCallback{
        /**
         * isPrivate is true when a prefix is set and the trimmed text started with it, which is
         * then stripped from msg. Return true to clear the text and dismiss.
         */
        boolean onEditMsgOk(boolean isPrivate, String msg);
    }

    /**
     * Configure with the chained setters (callbacks, prefix) before show3, since the prefix is
     * read once, when the view is created.
     */
    public static class ChatRoomInputDialog extends BottomSheetDialogFragment {
        private static final String TAG = "ChatRoomInputDialog";

        private ImageView hornIcon;
        private EditText inputEdit;
        private LinearLayout sendButton;
        private ImageView faceButton;
        private LinearLayout leftLayout;
        private TextView sendLabel;
        private EditMsgCallback editMsgCallback;
        private TextMsgCallback textMsgCallback;
        private FrameLayout fragmentContainer;
        private FaceFragment faceFragment;

        /**
         * Flipped by each horn tap; it decides the icon, the hint and sendType.
         */
        private boolean hornOn;
        /**
         * 1 = normal message, 2 = horn message; passed unchanged to EditMsgCallback.
         */
        private int sendType = 1;
        /**
         * Must not be null: restorePrefix calls prefix.length().
         */
        private String prefix = ""; // 前缀
        private int panelState = 0; // 0: 关闭, 1: 键盘, 2: 表情面板

        public ChatRoomInputDialog setEditMsgCallback(EditMsgCallback func) {
            this.editMsgCallback = func;
            return this;
        }

        public ChatRoomInputDialog setTextMsgCallback(TextMsgCallback fun){
            this.textMsgCallback = fun;
            return this;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set in onCreate, before the dialog is built, so the bottom-sheet theme applies to
            // it.
            setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_chat_room_input, container, false);
            // initViews must run before restorePrefix, which writes into inputEdit and would fail
            // on a null field.
            initViews(view);
            restorePrefix();
            initImmersionBar();
            return view;
        }

        private void initImmersionBar() {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }

        private void initViews(View view) {
            hornIcon = view.findViewById(R.id.iv_horn);
            faceButton = view.findViewById(R.id.face_btn);
            inputEdit = view.findViewById(R.id.et_common_input);
            sendButton = view.findViewById(R.id.ll_send_common);
            leftLayout = view.findViewById(R.id.ll_left);
            sendLabel = view.findViewById(R.id.tv_send_common);
            fragmentContainer = view.findViewById(R.id.fl_gift_fragment);

            // 喇叭点击事件
            hornIcon.setOnClickListener(this::onHornClick);
            // 发送按钮点击事件
            sendButton.setOnClickListener(this::onSendClick);
            // 表情按钮点击事件
            faceButton.setOnClickListener(this::onFaceClick);
            // 输入框点击事件
            inputEdit.setOnTouchListener(this::onInputTouch);

            // 初始显示键盘
            showKeyboard();
        }

        private void onHornClick(View v) {
            // The tip dialog shows only when switching the horn on and the stored flag is false;
            // switching off never shows it.
            if (!hornOn && !PrefsManager.getInstance().isDanMuTips()) {
                new HornTipDialog.TipDialog(getActivity()).show();
            }
            hornOn = !hornOn;
            hornIcon.setImageResource(hornOn ? R.mipmap.ic_send_horn1 : R.mipmap.ic_send_horn);
            inputEdit.setHint(hornOn ? "请输入公告内容，50钻石每条～" : "聊些什么吧~");
            sendType = hornOn ? 2 : 1;
        }

        private void onSendClick(View v) {
            sendMessage();
        }

        private void onFaceClick(View v) {
            // From state 2 the tap returns to the keyboard; from 0 or 1 it opens the emoji panel
            // after a 100 ms delay.
            if (panelState == 2) {
                // 当前是表情面板，切换到键盘
                showKeyboard();
            } else {
                // 当前是键盘或关闭状态，切换到表情面板
                d.b(inputEdit); // 隐藏键盘
                // Posted on the EditText, so the panel shows once the preceding call on it has had
                // a frame to take effect.
                inputEdit.postDelayed(this::showFacePanelDeferred, 100);
            }
        }

        private void showFacePanelDeferred() {
            // The dialog may have been dismissed within the delay; its child fragments are gone then.
            if (isAdded()) {
                showFacePanel();
            }
        }

        private boolean onInputTouch(View v, MotionEvent event) {
            // 手动触摸时，切换到键盘状态
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showKeyboard();
            }
            // Returning false lets the EditText handle the touch itself, so a tap places the
            // cursor and a drag selects text. Only the lift of the finger calls showKeyboard.
            return false;
        }

        /**
         * Both callbacks may be set; EditMsgCallback runs first, and if it returns true the text
         * is cleared, so TextMsgCallback then receives an empty string.
         */
        private void sendMessage() {
            AppLogger.logDebug(TAG, "type:" + sendType);
            if (editMsgCallback != null) {
                AppLogger.logDebug(TAG,"---handlerSendMsg----");
                // Text is trimmed, so input of only spaces reaches the callback as "".
                if (editMsgCallback.onEditMsgOk(inputEdit.getEditableText().toString().trim(), sendType)) {
                    inputEdit.getEditableText().clear();
                    dismiss();
                }
            }
            if (textMsgCallback!=null){
                boolean isPrivate=false;
                // Re-read after the first callback, so it reflects any clearing done there.
                String content=inputEdit.getEditableText().toString().trim();
                // Checked after trim, so a prefix with leading spaces never matches. Example:
                // prefix "@A " and text "@A hi" give isPrivate true and content "hi"; with no
                // prefix nothing is private.
                if (!TextUtils.isEmpty(prefix)&&!TextUtils.isEmpty(content)&&content.startsWith(prefix)){
                    isPrivate=true;
                    content=content.substring(prefix.length());
                }
                AppLogger.logError(TAG,"say to other content:"+content);
                if (textMsgCallback.onEditMsgOk(isPrivate,content)){
                    inputEdit.getEditableText().clear();
                    dismiss();
                }
            }
        }

        /**
         * The same FaceFragment is kept across toggles; only its listener is replaced on each
         * call, so the listener always writes into this dialog's inputEdit.
         */
        private void showFacePanel() {
            fragmentContainer.setVisibility(View.VISIBLE);
            panelState = 2;
            faceButton.setImageResource(R.drawable.ic_dynamic_content);

            // 直接使用 FaceFragment
            if (faceFragment == null) {
                faceFragment = new FaceFragment();
            }
            faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    // getSelectionStart is -1 with no cursor and 0 at the very start; both leave
                    // nothing to delete.
                    int selectionStart = inputEdit.getSelectionStart();
                    Editable editable = inputEdit.getText();
                    if (selectionStart <= 0) {
                        return;
                    }
                    boolean containChinese = false;
                    // 光标前是 ']' 时尝试整体删除表情
                    if (editable.charAt(selectionStart - 1) == ']') {
                        // Scans left from the character before ']' to the nearest '['. Example:
                        // "hi[smile]" with cursor 9 checks index 8 (']') and stops at index 2,
                        // giving "[smile]".
                        int start = selectionStart - 2;
                        while (start >= 0) {
                            // Only the nearest '[' is tried: if that span is not a face, the loop
                            // still breaks and one character is deleted below.
                            if (editable.charAt(start) == '[') {
                                CharSequence subSequence = editable.subSequence(start, selectionStart);
                                containChinese = FaceManager.isFaceChar(subSequence.toString());
                                if (containChinese) {
                                    editable.delete(start, selectionStart);
                                }
                                break;
                            }
                            start--;
                        }
                    }
                    if (containChinese) {
                        return;
                    }
                    // Reached for plain text, for a ']' with no matching '[', or a bracket span
                    // that is not a face; removes just the character before the cursor.
                    editable.delete(selectionStart - 1, selectionStart);
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    int start = inputEdit.getSelectionStart();
                    Editable editable = inputEdit.getText();
                    String filter = emoji.getFilter();
                    // Inserts the emoji's filter text at the cursor position.
                    editable.insert(start, filter);

                    FaceManager.handlerEmojiText(inputEdit, editable.toString(), true);
                }

                @Override
                public void onCustomFaceClick(int groupIndex, @Nullable Emoji emoji) {

                }
            });

            // replace rather than add, so repeated openings keep a single FaceFragment in the
            // container.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_gift_fragment, faceFragment, "ChatRoomInputFragment")
                    .commit();
        }

        private void showKeyboard() {
            // Keyboard state; the face button shows the emoji icon so the next tap opens the
            // panel.
            panelState = 1;
            faceButton.setImageResource(R.drawable.ic_chat_face2); // 初始图标
            fragmentContainer.setVisibility(View.GONE);

            // 确保输入框可编辑
            inputEdit.setFocusable(true);
            // Focus is needed before the keyboard call on the EditText can take effect.
            inputEdit.requestFocus();
            d.a(inputEdit); // 显示键盘
        }

        private void hidePanels() {
            // Closed state, used only from onDismiss so the next opening starts without a panel.
            panelState = 0;
            faceButton.setImageResource(R.drawable.ic_chat_face2); // 初始图标
            fragmentContainer.setVisibility(View.GONE);
            inputEdit.clearFocus();
            d.b(inputEdit);
        }

        public void restorePrefix() {
            // Replaces whatever was typed. Example: prefix "@A " sets the text to "@A " and the
            // cursor to 3, ready for the message body.
            inputEdit.setText(prefix);
            inputEdit.setSelection(prefix.length());
        }

        public ChatRoomInputDialog setPrefix(String prefix) {
            // Only stores the value; it reaches the input box at the next restorePrefix call.
            this.prefix = prefix;
            return this;
        }

        public void show3(FragmentManager supportFragmentManager) {
            // Uses the fixed tag "ChatRoomInputFragment" on the given manager.
            show(supportFragmentManager, "ChatRoomInputFragment");
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            // Runs before super so the views are still attached when focus is cleared.
            hidePanels();
            super.onDismiss(dialog);
        }
    }
}
