/*
 * Hosts the IM chat screen as an embedded child fragment inside a bottom-anchored dialog and
 * resizes it around the soft keyboard. onViewCreated turns the dialog arguments into a one-to-one
 * ChatInfo and adds ImChatFragment under a fixed tag, and onStart styles the window.
 * onActivityCreated starts a SoftKeyboardObserver and records the container's resting height,
 * which the keyboard callbacks then swap between. onDestroyView stops the observer and removes the
 * child fragment, and onDismiss notifies dismissListener.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.NoLeakDialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.ui.ImChatFragment;

public class ChatMsgDialog extends NoLeakDialogFragment implements SoftKeyboardObserver.KeyboardHeightListener {
    private ImChatFragment chatFragment;
    /**
     * Container height measured once after layout; it stays 0 until the delayed read in
     * onActivityCreated runs, and onKeyboardHidden restores this value.
     */
    private int originalHeight = 0;
    private SoftKeyboardObserver keyboardObserver;
    /**
     * Called from onDismiss after the dialog closes; may be null.
     */
    public DismissListener dismissListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        //去除内边距，让对话框横向铺满屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();

        //去除遮罩层
        lp.dimAmount = 0;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(BaseDialog.AnimationStyle.DIALOG_ANIMATION);
        window.setGravity(Gravity.BOTTOM);

        // ADJUST_RESIZE lets the window shrink for the keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog first shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_msg, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatFragment = new ImChatFragment();

        // The arguments bundle must be set before showing, or getArguments() is null; a missing
        // draftTimestamp reads as 0 and missing strings as null.
        String chatId = getArguments().getString("chatId");
        String draftText = getArguments().getString("draftText");
        long draftTimestamp = getArguments().getLong("draftTimestamp");

        String title = getArguments().getString("title");

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(chatId);
        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setDraftText(draftText);
        draftInfo.setDraftTime(draftTimestamp);
        chatInfo.setDraft(draftInfo);
        chatInfo.setChatName(title);
        // Always built as a one-to-one chat that is not pinned, whatever the arguments hold.
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setTopChat(false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        chatFragment.setEmbedded(true);

        ChatMsgDialog that = this;
        // A back press inside the embedded chat closes this whole dialog instead.
        chatFragment.setBackInterceptor(() -> that.handleBackPress());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(chatFragment.isAdded()){
            transaction.remove(chatFragment);
        }


        // Removes any fragment already registered under the tag, such as one kept by the child
        // manager after recreation, so the container never holds two chats.
        Fragment oldFragment =
                getChildFragmentManager().findFragmentByTag("ImChatFragment");
        if(oldFragment != null) {
            transaction.remove(oldFragment);
        }


        transaction.add(R.id.fl_container, chatFragment, "ImChatFragment");
        // Commits synchronously and without throwing if the state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    private boolean handleBackPress() {
        dismissInternal();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observes the host activity's decor view rather than the dialog window, and this dialog
        // receives the shown and hidden callbacks.
        keyboardObserver = new SoftKeyboardObserver(getActivity().getWindow().getDecorView());
        keyboardObserver.addListener(this);
        FrameLayout container = getView().findViewById(R.id.fl_container);
        // Reading the height at once could give 0 before layout, so it is read 500 ms later.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                originalHeight = container.getHeight();
                AppLogger.logError("hahaha", "originalHeight:" + originalHeight);
            }
        }, 500);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops keyboard callbacks before the view goes away, since both callbacks call getView(),
        // and then drops the child chat fragment.
        keyboardObserver.detach();
        getChildFragmentManager().beginTransaction()
                .remove(chatFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onKeyboardShown(int keyboardHeightInPx) {
        AppLogger.logError("hahaha", "keyboardHeightInPx:" + keyboardHeightInPx);
        // Anchors the dialog to the top and sizes the container to the space above the keyboard: a
        // 2400 px screen with a 900 px keyboard gives 1500 px.
        getDialog().getWindow().setGravity(Gravity.TOP);
        FrameLayout container = getView().findViewById(R.id.fl_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight() - keyboardHeightInPx;
        container.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        AppLogger.logError("hahaha", "onSoftKeyboardClosed");
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        FrameLayout container = getView().findViewById(R.id.fl_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.height = originalHeight;
        container.setLayoutParams(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();

        }
    }

    interface DismissListener {
        void onDismissed();
    }
}
