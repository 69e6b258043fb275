// Stand-in for Tencent TUIChat's InputView (app-modified): text field with emoji panel and send key, plus the
// app's burn / gift / video call / intimacy keys that are handled outside (OutsideClickCallback), and the app's
// photo, voice and phrase panels (PictureFragment, VoiceRecordFragment, CommonWordsFragment) that send from it.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanlanex.ubchat.msg.third.txim.inputmore.PictureFragment;
import com.lanlanex.ubchat.msg.third.txim.inputmore.fragment.CommonWordsFragment;
import com.lanlanex.ubchat.msg.third.txim.inputmore.fragment.VoiceRecordFragment;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

public class InputView extends LinearLayout {
    public static final int AUDIO_RECORD = 2;
    private final EditText inputText;
    private final TextView freeView;
    private final FrameLayout morePanel;
    private OutsideClickCallback outsideClick;
    private MessageHandler messageHandler;
    private FragmentManager fragmentManager;
    private FaceFragment faceFragment;
    private ChatInfo chatInfo;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout textRow = new LinearLayout(context);
        inputText = new EditText(context);
        textRow.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textRow.addView(key("\uD83D\uDE0A", v -> toggleFacePanel()));
        textRow.addView(key("发送", v -> sendText()));
        addView(textRow);

        LinearLayout actionRow = new LinearLayout(context);
        actionRow.addView(key("图片", v -> {
            PictureFragment picture = PictureFragment.newInstance();
            picture.setCallback(new IUIKitCallback<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    hideInputMoreLayout();
                    if (messageHandler != null) messageHandler.sendMessage(ChatMessageBuilder.buildImageMessage(uri));
                }
            });
            showPanel(picture);
        }));
        actionRow.addView(key("语音", v -> showPanel(VoiceRecordFragment.newInstance().setChatLayout((ChatView) getParent()))));
        actionRow.addView(key("短语", v -> {
            CommonWordsFragment words = CommonWordsFragment.newInstance();
            words.setOnWordSelectedListener(word -> {
                hideInputMoreLayout();
                if (messageHandler != null) messageHandler.sendMessage(ChatMessageBuilder.buildTextMessage(word));
            });
            showPanel(words);
        }));
        actionRow.addView(key("阅后即焚", v -> {
            if (outsideClick != null) outsideClick.burn();
        }));
        actionRow.addView(key("礼物", v -> {
            if (outsideClick != null) outsideClick.gift();
        }));
        actionRow.addView(key("视频", v -> {
            if (outsideClick != null) outsideClick.videoCall();
        }));
        freeView = new TextView(context);
        freeView.setText("免费");
        freeView.setVisibility(INVISIBLE);
        actionRow.addView(freeView);
        actionRow.addView(key("亲密度", v -> {
            if (outsideClick != null) outsideClick.intimacyClicked();
        }));
        // the eight keys are wider than a narrow screen: the row scrolls, so a finger reaches each
        HorizontalScrollView actionKeys = new HorizontalScrollView(context);
        actionKeys.addView(actionRow);
        addView(actionKeys);

        morePanel = new FrameLayout(context);
        morePanel.setId(generateViewId());
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView key(String text, OnClickListener onClick) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setPadding(20, 16, 20, 16);
        key.setOnClickListener(onClick);
        return key;
    }

    public void setOutsideClick(OutsideClickCallback outsideClick) {
        this.outsideClick = outsideClick;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Shows the conversation's saved draft, if any. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo.getDraft() != null && !TextUtils.isEmpty(chatInfo.getDraft().getDraftText())) {
            FaceManager.handlerEmojiText(inputText, chatInfo.getDraft().getDraftText(), true);
        }
    }

    public EditText getInputText() {
        return inputText;
    }

    public View getFreeView() {
        return freeView;
    }

    /** Saves the typed text as the conversation's draft (an empty field removes it). */
    public void setDraft() {
        if (chatInfo == null) return;
        String text = inputText.getText().toString();
        V2TIMManager.getConversationManager().setConversationDraft(
                TUIChatUtils.getConversationIdByUserId(chatInfo.getId(), false), text.isEmpty() ? null : text, null);
    }

    /** type 2: record audio, otherwise the camera; asks for the permission when it is missing. */
    public boolean checkPermission(int type) {
        String permission = type == AUDIO_RECORD ? Manifest.permission.RECORD_AUDIO : Manifest.permission.CAMERA;
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) return true;
        if (getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{permission}, type);
        }
        return false;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        inputText.clearFocus();
    }

    public void hideInputMoreLayout() {
        morePanel.setVisibility(GONE);
    }

    private void sendText() {
        String text = inputText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) return;
        messageHandler.sendMessage(ChatMessageBuilder.buildTextMessage(text));
        inputText.setText("");
    }

    private void showPanel(Fragment panel) {
        if (fragmentManager == null) return;
        hideSoftInput();
        morePanel.setVisibility(VISIBLE);
        fragmentManager.beginTransaction().replace(morePanel.getId(), panel).commitAllowingStateLoss();
    }

    private void toggleFacePanel() {
        if (morePanel.getVisibility() == VISIBLE || fragmentManager == null) {
            hideInputMoreLayout();
            return;
        }
        hideSoftInput();
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
            faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    Editable editable = inputText.getText();
                    int index = inputText.getSelectionStart();
                    if (index <= 0) return;
                    int start = editable.charAt(index - 1) == ']' ? editable.toString().lastIndexOf('[', index - 1) : -1;
                    if (start >= 0 && FaceManager.isFaceChar(editable.subSequence(start, index).toString())) {
                        editable.delete(start, index);
                    } else {
                        editable.delete(index - 1, index);
                    }
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    Editable editable = inputText.getText();
                    editable.insert(Math.max(inputText.getSelectionStart(), 0), emoji.getFilter());
                    FaceManager.handlerEmojiText(inputText, editable.toString(), true);
                }

                // Custom sticker faces do nothing in this stub, while TUIChat's InputView sends
                // the chosen one as a face message.
                @Override
                public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                }
            });
        }
        morePanel.setVisibility(VISIBLE);
        fragmentManager.beginTransaction().replace(morePanel.getId(), faceFragment).commitAllowingStateLoss();
    }

    /** The app's keys next to the input. */
    public interface OutsideClickCallback {
        void burn();

        void gift();

        void videoCall();

        void intimacyClicked();
    }

    public interface MessageHandler {
        void sendMessage(TUIMessageBean messageBean);
    }
}
