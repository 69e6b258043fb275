// Stand-in for the Tencent IM SDK (V2TIM) message manager: an in-memory C2C message store in the app process.
// Sending stores the message in the peer's history (sent at once) unless the app server's before-send callback refuses it;
// history, read marks and clearing work on the store; the app server's own messages come in through sendFromServer.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    /** Peer user id -> messages, oldest first. */
    final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private long lastSeq;
    /** The app server's before-send callback as set up on the IM server: (sender, receiver) -> 0 delivers, else the error code. */
    public static java.util.function.BiFunction<String, String, Integer> beforeSendCallback;

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundElem = new V2TIMSoundElem(soundPath, duration);
        return message;
    }

    /** C2C only (groupID is ignored): stores the message in the receiver's conversation as sent by the login user. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Only groupID is ignored in the routing; priority and offlinePushInfo have no effect
        // either.
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null || receiver == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) callback.onError(6014, self == null ? "not logged in" : "no receiver");
            return message.msgID;
        }
        int refused = beforeSendCallback == null ? 0 : beforeSendCallback.apply(self, receiver);
        if (refused != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) callback.onError(refused, "refused by the app server");
            return message.msgID;
        }
        // Stored and reported as sent at once on the calling thread, even when onlineUserOnly is
        // true; the real SDK sends through the IM server, calls back asynchronously and keeps no
        // history for online-only messages.
        store(message, receiver, self, self);
        if (callback != null) callback.onSuccess(message);
        return message.msgID;
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        // The stored message gets the sent-successfully status here, while the real SDK marks an
        // inserted message with the locally imported status.
        store(message, userID, sender, V2TIMManager.getInstance().getLoginUser());
        if (callback != null) callback.onSuccess(message);
        return message.msgID;
    }

    /** Newest first, at most count messages older than lastMsg (or the newest ones when lastMsg is null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Read from the in-memory store, and the callback runs synchronously on the calling
        // thread; the real SDK can pull history from the server and answers asynchronously.
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            List<V2TIMMessage> list = history.get(userID);
            if (list != null) {
                int from = lastMsg == null ? list.size() - 1 : list.indexOf(lastMsg) - 1;
                for (int i = from; i >= 0 && result.size() < count; i--) {
                    result.add(list.get(i));
                }
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMConversation conversation;
        synchronized (this) {
            List<V2TIMMessage> list = history.get(userID);
            if (list != null) {
                for (V2TIMMessage message : list) message.read = true;
            }
            conversation = V2TIMManager.getConversationManager().conversations.get(userID);
            if (conversation != null && conversation.unreadCount == 0) conversation = null;
            if (conversation != null) conversation.unreadCount = 0;
        }
        // only a conversation that had unread messages changes
        if (conversation != null) V2TIMManager.getConversationManager().notifyChanged(conversation, false);
        if (callback != null) callback.onSuccess();
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        V2TIMConversation conversation;
        synchronized (this) {
            history.remove(userID);
            conversation = V2TIMManager.getConversationManager().conversations.get(userID);
            if (conversation != null) {
                conversation.lastMessage = null;
                conversation.unreadCount = 0;
            }
        }
        if (conversation != null) V2TIMManager.getConversationManager().notifyChanged(conversation, false);
        if (callback != null) callback.onSuccess();
    }

    /** Marks the message revoked and drops it from its conversation's history. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        // There is no time limit on revoking here, while the real IM server refuses to revoke a
        // message after the configured revoke period.
        V2TIMConversation conversation;
        synchronized (this) {
            List<V2TIMMessage> list = history.get(message.userID);
            if (list == null || !list.remove(message)) {
                if (callback != null) callback.onError(6006, "message not found");
                return;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            conversation = V2TIMManager.getConversationManager().conversations.get(message.userID);
            if (conversation != null && conversation.lastMessage == message) {
                conversation.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
            }
        }
        if (conversation != null) V2TIMManager.getConversationManager().notifyChanged(conversation, false);
        if (callback != null) callback.onSuccess();
    }

    /**
     * TEST HOOK (used by nothing in the app): delivers a message from another user to the login user, as the IM
     * server would. It is stored as received and unread, then the message and conversation listeners are told.
     */
    public V2TIMMessage injectIncomingC2CMessageForTest(String fromUserID, V2TIMMessage message) {
        store(message, fromUserID, fromUserID, V2TIMManager.getInstance().getLoginUser());
        for (V2TIMAdvancedMsgListener listener : listeners) listener.onRecvNewMessage(message);
        return message;
    }

    /**
     * The app server's custom message through the IM server's REST API (the backend stand-in calls it): on the main
     * thread, it reaches the login user's listeners when that user is one side, kept in the conversation unless
     * onlineUserOnly; a message between users not logged in here is dropped.
     */
    public static void sendFromServer(String from, String to, byte[] data, boolean onlineUserOnly) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null || !self.equals(from) && !self.equals(to)) return;
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        V2TIMMessage message = im.createCustomMessage(data);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            String peer = self.equals(from) ? to : from;
            if (onlineUserOnly) {
                message.userID = peer;
                message.sender = from;
                message.self = self.equals(from);
            } else {
                im.store(message, peer, from, self);
            }
            for (V2TIMAdvancedMsgListener listener : im.listeners) listener.onRecvNewMessage(message);
        });
    }

    private void store(V2TIMMessage message, String userID, String sender, String self) {
        V2TIMConversation conversation;
        boolean isNew;
        synchronized (this) {
            message.userID = userID;
            message.sender = sender;
            message.self = sender != null && sender.equals(self);
            message.read = message.self;
            message.seq = ++lastSeq;
            message.random = (long) (Math.random() * Integer.MAX_VALUE);
            message.timestamp = System.currentTimeMillis() / 1000;
            message.msgID = "msg_" + message.seq + "_" + message.random;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            List<V2TIMMessage> list = history.get(userID);
            if (list == null) history.put(userID, list = new ArrayList<>());
            list.add(message);
            Map<String, V2TIMConversation> conversations = V2TIMManager.getConversationManager().conversations;
            conversation = conversations.get(userID);
            isNew = conversation == null;
            if (isNew) conversations.put(userID, conversation = new V2TIMConversation(userID));
            conversation.lastMessage = message;
            if (!message.self && !message.isExcludedFromUnreadCount()) conversation.unreadCount++;
        }
        V2TIMManager.getConversationManager().notifyChanged(conversation, isNew);
    }
}
