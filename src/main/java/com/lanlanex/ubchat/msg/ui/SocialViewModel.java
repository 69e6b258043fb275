/*
 * Wraps MessageRepository calls for the social screen and holds a fixed request id for each result
 * stream. Conversation info, the show-entrance flag and user info are published under their own
 * ids. Banner and no-disturb requests use the caller's position or event key, and the unread
 * latest notice goes to the callback passed in.
 */
package com.lanlanex.ubchat.msg.ui;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.data.model.UnreadLatestNoticeEntity;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.msg.data.remote.MessageRepository;

import java.util.List;

public class SocialViewModel extends AbsViewModel<MessageRepository> {
    public String conversationRequestId = IdGenerator.generateId();
    public String noticeRequestId = IdGenerator.generateId();
    public String userInfoRequestId = IdGenerator.generateId();

    public SocialViewModel(Application application) {
        super(application);
    }


    public void loadConversationInfo(List<V2TIMConversation> currentList) {
        // Joins the conversation ids with the c2c_ prefix removed into a comma-separated list; for
        // example, c2c_101 and c2c_202 give "101,202", and an empty list sends an empty string.
        StringBuilder conversationId = new StringBuilder();
        for (int i = 0; i < currentList.size(); i++) {
            V2TIMConversation c = currentList.get(i);
            conversationId.append(c.getConversationID().replace("c2c_", ""));
            if (i != currentList.size() - 1) {
                conversationId.append(",");
            }
        }
        model.fetchConversations(conversationId.toString(), conversationRequestId);
    }

    public void loadShowEntrance(String token) {
        model.fetchShowFlag(token, noticeRequestId);
    }

    public void loadBanner(String position) {
        model.fetchBanner(position);
    }

    public void loadNoDisturbSetting(String eventKey, String userId) {
        model.fetchNoDisturbSetting(eventKey,userId);
    }


    /** The peer's profile (name, head image) for a conversation row, posted on userInfoRequestId. */
    public void loadUserInfo(String uid) {
        model.fetchUserInfo(uid, userInfoRequestId);
    }

    /**
     * Unlike the other loaders, this result goes directly to the given callback rather than
     * through a request id.
     */
    public void loadLatestNotice(ResultCallback<UnreadLatestNoticeEntity> callback) {
        model.fetchUnreadNotice(callback);
    }

}
