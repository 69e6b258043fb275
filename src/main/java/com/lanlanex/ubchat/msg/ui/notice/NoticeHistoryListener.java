/*
 * Same five callbacks with the same signatures as NoticeHistoryActionListener, so a single class
 * can implement both interfaces with one set of methods.
 */
package com.lanlanex.ubchat.msg.ui.notice;

import com.lanlanex.ubchat.msg.data.model.NoticeHistoryEntity;

public interface NoticeHistoryListener {
        void onView(NoticeHistoryEntity entity);
        void onReply(NoticeHistoryEntity entity);
        void onIgnore(NoticeHistoryEntity entity);
        void onDelete(NoticeHistoryEntity entity);
        void onMarkRead(NoticeHistoryEntity entity);
    }
