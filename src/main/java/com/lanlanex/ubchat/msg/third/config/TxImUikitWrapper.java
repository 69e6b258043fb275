/*
 * Ties the Tencent IM SDK to the app's LiveBus for one process-wide session. loginIfReady either
 * starts a signature fetch or logs in, and only a successful login attaches the conversation,
 * message and kick-offline listeners. Those listeners turn SDK callbacks into LiveBus posts and
 * record the senders of new messages in a shared list, while custom messages that carry server
 * chat events are posted and kept out of that list. logout detaches the listeners, clears the list
 * and, once the SDK confirms, zeroes the badges.
 */
package com.lanlanex.ubchat.msg.third.config;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.msg.data.MsgKeys;
import com.lanlanex.ubchat.msg.data.remote.MessageRepository;
import com.tencent.qcloud.tuikit.tuichat.bean.systemmsg.IMUserIntimacyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tencent IM session of the logged-in user: logs in with the user's IM signature (fetching it first
 * when the user has none), keeps the ids of users who sent new messages, posts conversation changes
 * on MsgKeys.conversationChanged and the total unread count to the main tab and the chat, and the app server's chat
 * events (intimacy, WeChat unlock) to the chat.
 */
public class TxImUikitWrapper {
    private static final String TAG = "TxImUikitWrapper";

    /** Ids of users whose new messages have not been looked at yet; an opened chat removes its id. */
    public static final List<String> newMessageUserIds = new ArrayList<>();

    private static final TxImUikitWrapper INSTANCE = new TxImUikitWrapper();

    /**
     * Set when a signature fetch starts, so repeated loginIfReady calls before it returns start no
     * second fetch; cleared once a signature is present and on logout.
     */
    private boolean signRequested;

    /**
     * New and changed conversations go out on the same topic with the SDK's list, so observers do
     * not tell them apart.
     */
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            LiveBus.getInstance().postEvent(MsgKeys.conversationChanged, conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            LiveBus.getInstance().postEvent(MsgKeys.conversationChanged, conversationList);
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            // The SDK's long count is narrowed to int for the badge topics.
            postUnread((int) totalUnreadCount);
        }
    };

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Server chat events are posted and stop here, so they never count as new messages
            // from their sender.
            if (postChatEvent(msg)) {
                return;
            }
            // Locks on the list itself, the same lock logout takes when clearing it. Own messages
            // are skipped and each sender is added at most once.
            synchronized (newMessageUserIds) {
                if (!msg.isSelf() && !newMessageUserIds.contains(msg.getSender())) {
                    newMessageUserIds.add(msg.getSender());
                }
            }
        }
    };

    /**
     * The app server's chat events come as custom messages whose type names the event: intimacyChanged carries the
     * pair's intimacy, wechatUnlock tells that the peer's WeChat is unlocked; both go to the open chat.
     */
    private static boolean postChatEvent(V2TIMMessage msg) {
        // Non-custom messages return false and go on to the new-message bookkeeping.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return false;
        }
        try {
            // The bytes are decoded with the platform default charset (UTF-8 on Android). A parse
            // failure, or an intimacyChanged message without a "data" object, lands in the catch,
            // is logged and returns false, so the message is then treated as an ordinary new
            // message.
            JSONObject json = new JSONObject(new String(msg.getCustomElem().getData()));
            String type = json.optString("type");
            if (CommonKeys.intimacyChanged.equals(type)) {
                // The topic posted is the type string itself. For example, {"type": <wechatUnlock
                // value>} posts true on that same topic and returns true.
                LiveBus.getInstance().postEvent(type, new Gson().fromJson(json.getJSONObject("data").toString(), IMUserIntimacyInfo.class));
                return true;
            }
            if (CommonKeys.wechatUnlock.equals(type)) {
                LiveBus.getInstance().postEvent(type, true);
                return true;
            }
        } catch (JSONException e) {
            AppLogger.logError(TAG, "custom message " + e.getMessage());
        }
        return false;
    }

    /** Logged in on another device: the main tab logs out and goes back to the start. */
    private final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        // Only being kicked offline is handled; other SDK status callbacks keep their default
        // behaviour.
        @Override
        public void onKickedOffline() {
            LiveBus.getInstance().postEvent(EventTopics.eventTopic93, 1);
        }
    };

    public static TxImUikitWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in when a user with an IM signature is held; a user without one gets it fetched once,
     * and the fetch calls back here.
     */
    public void loginIfReady() {
        // Runs with whatever user AppMemContext holds at call time; no user or an empty uid ends
        // the call with only a log line.
        UserEntity user = AppMemContext.getUserEntity();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            AppLogger.logError(TAG, "login skipped: no user");
            return;
        }
        if (TextUtils.isEmpty(user.getTxImSign())) {
            // The fetch is started at most once until the flag is reset, here or in logout.
            if (!signRequested) {
                signRequested = true;
                new MessageRepository().fetchTimUserSign(true);
            }
            return;
        }
        // Reset so that a later user without a signature can trigger a fresh fetch.
        signRequested = false;
        V2TIMManager.getInstance().login(user.getUid(), user.getTxImSign(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppLogger.logError(TAG, "login success uid = " + user.getUid());
                // Listeners are attached only after the login succeeds, so callbacks arrive only
                // for a logged-in session.
                V2TIMManager.getConversationManager().addConversationListener(conversationListener);
                V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
                V2TIMManager.getInstance().addIMSDKListener(sdkListener);
                // Posts the current total at once, so the badges are right straight after login.
                refreshTotalUnread();
            }

            @Override
            public void onError(int code, String desc) {
                // Nothing is retried on error; signRequested is already false, so the next
                // loginIfReady call attempts the login again.
                AppLogger.logError(TAG, "login error " + code + " " + desc);
            }
        });
    }

    public void logout() {
        signRequested = false;
        // Listeners are removed before the SDK logout starts, so no conversation or message
        // callback of the old session reaches LiveBus or the list.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        V2TIMManager.getInstance().removeIMSDKListener(sdkListener);
        synchronized (newMessageUserIds) {
            newMessageUserIds.clear();
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Badges are zeroed only on a successful logout; on error they keep their last
                // count.
                postUnread(0);
                // the settings screen resets the session and restarts the app once IM is out
                LiveBus.getInstance().postEvent(EventTopics.TUIKIT_LOGOUT, true);
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.logError(TAG, "logout error " + code + " " + desc);
            }
        });
    }

    /** Reads the total unread count of all conversations and posts it. */
    public void refreshTotalUnread() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                // A null count is shown as 0; on error nothing is posted and the badges keep their
                // last value.
                postUnread(count == null ? 0 : count.intValue());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void postUnread(int count) {
        // eventTopic4 is the main tab's IM unread badge; unreadCount is the chat page's back badge.
        LiveBus.getInstance().postEvent(EventTopics.eventTopic4, count);
        LiveBus.getInstance().postEvent(CommonKeys.unreadCount, count);
    }
}
