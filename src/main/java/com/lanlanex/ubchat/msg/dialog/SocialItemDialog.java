/*
 * Shows a bottom-anchored dialog with three actions on one IM conversation: close, toggle its
 * pinned state, or delete it. The base dialog's hooks find the three text views, label the pin
 * action from the conversation's pinned flag, and send every click to one handler. Pin and delete
 * run asynchronously through the IM SDK's conversation manager, and the dialog dismisses itself on
 * either success or failure.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.msg.R;

public class SocialItemDialog extends BaseCommonDialog {

    /**
     * Every action targets this conversation: its ID keys the SDK calls, and its pinned flag picks
     * both the label and the state requested.
     */
    private final V2TIMConversation conversation;
    private TextView tvCancel;
    private TextView tvTop;
    private TextView tvDelete;

    public SocialItemDialog(Context context, V2TIMConversation conversation) {
        super(context);
        this.conversation = conversation;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_social_item;
    }

    @Override
    protected void initView() {
        super.initView();
        tvCancel = findViewById(R.id.tv_cancel);
        tvTop = findViewById(R.id.tv_top);
        tvDelete = findViewById(R.id.tv_delete);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Needs initView to have run first, since tvTop is assigned there. The label names what a
        // tap will do, which is the opposite of the current pinned state.
        if (conversation.isPinned()) {
            tvTop.setText("取消置顶");
        } else {
            tvTop.setText("消息置顶");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvCancel.setOnClickListener(this::OnClick);
        tvTop.setOnClickListener(this::OnClick);
        tvDelete.setOnClickListener(this::OnClick);
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void OnClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_top) {
            // Requests the inverse of the current flag, so a pinned conversation is sent false and
            // gets unpinned.
            V2TIMManager.getConversationManager().pinConversation(conversation.getConversationID(), !conversation.isPinned(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    dismiss();
                }

                @Override
                public void onError(int i, String s) {
                    // The toast shows both the SDK's message and its numeric code. The dialog
                    // still closes, so the user must reopen it to retry.
                    ToastHelper.showText("置顶失败！\n" + s + "error code:" + i);
                    dismiss();
                }
            });
        } else if (view.getId() == R.id.tv_delete) {
            V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationID(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Only a successful delete notifies other observers, using the
                    // conversation-changed topic with a fixed string value.
                    LiveBus.getInstance().postValue(EventTopics.CONVERSATION_CHANGED, (Object) "conversation_del");
                    dismiss();
                }

                @Override
                public void onError(int i, String s) {
                    ToastHelper.showText("删除失败！\n" + s + "error code:" + i);
                    dismiss();
                }
            });
        }
    }
}
