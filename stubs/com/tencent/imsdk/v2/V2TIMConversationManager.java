// Stand-in for the Tencent IM SDK (V2TIM) conversation manager: C2C conversations of the in-memory store
// (last message, unread count of received messages, pin, draft), with change listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations exist only in this process's memory, built from messages and drafts made here; the
 * library's list is synced from the IM server and survives restarts.
 */
public class V2TIMConversationManager {
    /** Peer user id -> conversation; guarded by the message manager's lock. */
    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Pinned first, then by the time of the last message (or draft), newest first; nextSeq is the start index. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all;
        synchronized (lock()) {
            all = new ArrayList<>(conversations.values());
        }
        Collections.sort(all, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(orderKey(b), orderKey(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    /** An unknown C2C id gives an empty conversation (no messages, nothing unread). */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String userID = userIdOf(conversationID);
        if (userID == null) {
            callback.onError(6017, "invalid conversationID");
            return;
        }
        V2TIMConversation conversation;
        synchronized (lock()) {
            conversation = conversations.get(userID);
        }
        callback.onSuccess(conversation != null ? conversation : new V2TIMConversation(userID));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        callback.onSuccess(totalUnread());
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation conversation = find(conversationID);
        if (conversation == null) {
            if (callback != null) callback.onError(6006, "conversation not found");
            return;
        }
        conversation.pinned = isPinned;
        notifyChanged(conversation, false);
        if (callback != null) callback.onSuccess();
    }

    /** Removes the conversation and its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String userID = userIdOf(conversationID);
        synchronized (lock()) {
            conversations.remove(userID);
            lock().history.remove(userID);
        }
        for (V2TIMConversationListener listener : listeners) listener.onTotalUnreadMessageCountChanged(totalUnread());
        if (callback != null) callback.onSuccess();
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        String userID = userIdOf(conversationID);
        V2TIMConversation conversation;
        boolean isNew;
        synchronized (lock()) {
            conversation = conversations.get(userID);
            isNew = conversation == null && userID != null && draftText != null;
            if (isNew) conversations.put(userID, conversation = new V2TIMConversation(userID));
        }
        if (conversation != null) {
            conversation.draftText = draftText;
            conversation.draftTimestamp = draftText == null ? 0 : System.currentTimeMillis() / 1000;
            notifyChanged(conversation, isNew);
        }
        if (callback != null) callback.onSuccess();
    }

    void notifyChanged(V2TIMConversation conversation, boolean isNew) {
        List<V2TIMConversation> changed = Collections.singletonList(conversation);
        long total = totalUnread();
        for (V2TIMConversationListener listener : listeners) {
            if (isNew) listener.onNewConversation(changed);
            else listener.onConversationChanged(changed);
            listener.onTotalUnreadMessageCountChanged(total);
        }
    }

    private long totalUnread() {
        long total = 0;
        synchronized (lock()) {
            for (V2TIMConversation conversation : conversations.values()) total += conversation.unreadCount;
        }
        return total;
    }

    private V2TIMConversation find(String conversationID) {
        synchronized (lock()) {
            return conversations.get(userIdOf(conversationID));
        }
    }

    private static long orderKey(V2TIMConversation c) {
        long time = Math.max(c.lastMessage == null ? 0 : c.lastMessage.timestamp, c.draftTimestamp);
        return time * 1000000L + (c.lastMessage == null ? 0 : c.lastMessage.seq % 1000000L);
    }

    private static String userIdOf(String conversationID) {
        return conversationID != null && conversationID.startsWith("c2c_") ? conversationID.substring(4) : null;
    }

    private static V2TIMMessageManager lock() {
        return V2TIMManager.getMessageManager();
    }
}
