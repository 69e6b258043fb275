/*
 * Callbacks, each given the NoticeHistoryEntity acted on, for the user's view, reply, ignore,
 * delete and mark-read actions on one notice.
 */
package com.lanlanex.ubchat.msg.ui.notice;

import com.lanlanex.ubchat.msg.data.model.NoticeHistoryEntity;

public interface NoticeHistoryActionListener {
    void onView(NoticeHistoryEntity entity);
    void onReply(NoticeHistoryEntity entity);
    void onIgnore(NoticeHistoryEntity entity);
    void onDelete(NoticeHistoryEntity entity);
    void onMarkRead(NoticeHistoryEntity entity);
}
