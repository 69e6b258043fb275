// Stand-in for the Tencent IM SDK (V2TIM): a C2C conversation of the in-memory store (id "c2c_" + peer user id).
package com.tencent.imsdk.v2;

/**
 * Only C2C conversations exist here; the library's class also covers group conversations.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    final String userID;
    V2TIMMessage lastMessage;
    int unreadCount;
    boolean pinned;
    String draftText;
    long draftTimestamp;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getDraftText() {
        return draftText;
    }

    /** Seconds since the epoch. */
    public long getDraftTimestamp() {
        return draftTimestamp;
    }
}
