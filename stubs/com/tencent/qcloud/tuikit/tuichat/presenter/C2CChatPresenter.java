// Stand-in for Tencent TUIChat's C2CChatPresenter: feeds one C2C conversation of the V2TIM stand-in to the
// message list (reloaded on every change of the conversation) and sends through it; a refused send's code goes
// to the chat page (chatErrorCode).
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.Collections;
import java.util.List;

public class C2CChatPresenter {
    private static final int PAGE_SIZE = 100;
    private ChatInfo chatInfo;
    private MessageAdapter adapter;
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            onConversationChanged(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (V2TIMConversation conversation : conversationList) {
                if (chatInfo != null && adapter != null && conversation.getUserID().equals(chatInfo.getId())) {
                    loadMessages();
                }
            }
        }
    };

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setMessageAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the latest messages (oldest first), marks them read and follows the conversation's changes. */
    public void loadMessages() {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        // Fetches only the newest 100 messages in one request and does not page back to older
        // history, unlike TUIChat's presenter; a failed fetch is ignored, so the list keeps what
        // it showed before.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<TUIMessageBean> beans = ChatMessageParser.parseMessageList(messages);
                        Collections.reverse(beans);
                        adapter.onDataSourceChanged(beans);
                        adapter.onScrollToEnd();
                        markRead();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public void markRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    /** A sent message shows through the conversation change; a failed one is added to the list as failed. */
    public void sendMessage(TUIMessageBean message) {
        // Unlike TUIChat, which puts the message into the list as sending before the result
        // arrives, this stub adds it only when the send fails; a successful message shows up only
        // when the conversation change reloads the list.
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), chatInfo.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        LiveBus.getInstance().postEvent(CommonKeys.chatErrorCode, code);
                        adapter.getData().add(message);
                        adapter.notifyDataSetChanged();
                        adapter.onScrollToEnd();
                    }
                });
    }

    public void revokeMessage(TUIMessageBean message, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().revokeMessage(message.getV2TIMMessage(), callback);
    }

    public void exit() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }
}
