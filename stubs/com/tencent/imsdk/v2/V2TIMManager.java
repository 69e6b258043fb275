// Stand-in for the Tencent IM SDK (V2TIM) entry point. There is no IM server here: login keeps the user id and
// the message/conversation managers keep an in-memory store in the app process.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private String loginUser;
    private final java.util.List<V2TIMSDKListener> sdkListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    /**
     * Calls onConnectSuccess at once on the calling thread and always returns true, ignoring the
     * app id and config; the real SDK connects to the IM server asynchronously.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) listener.onConnectSuccess();
        return true;
    }

    /** Keeps the user id; a different user than the last one starts with an empty store. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        // The userSig is never checked here, while the real SDK has the IM server verify it.
        if (userID == null || userID.isEmpty()) {
            if (callback != null) callback.onError(6017, "invalid userID");
            return;
        }
        if (!userID.equals(loginUser)) {
            synchronized (messageManager) {
                messageManager.history.clear();
                conversationManager.conversations.clear();
            }
        }
        loginUser = userID;
        if (callback != null) callback.onSuccess();
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** TEST HOOK: the IM server reports that the logged-in account has logged in on another device. */
    public void kickOfflineForTest() {
        synchronized (this) {
            loginUser = null;
        }
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onKickedOffline();
        }
    }
}
