package com.lanlanex.ubchat.msg.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.IsAlertFollowBean;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.msg.data.remote.MessageRepository;

/**
 * Each key is a LiveBus channel id generated once per ViewModel instance, so observers must read
 * the key from this same instance.
 */
public class ChatViewModel extends AbsViewModel<MessageRepository> {

    public String sendKey = IdGenerator.generateId();
    public String receiveKey = IdGenerator.generateId();
    public String deleteKey = IdGenerator.generateId();
    public String sendTextKey = IdGenerator.generateId();
    public String historyKey = IdGenerator.generateId();
    public String clearKey = IdGenerator.generateId();
    public String commonWordsKey = IdGenerator.generateId();
    public String chatTypeKey = IdGenerator.generateId();
    /**
     * The final keys cannot be reassigned; the others are public and mutable.
     */
    public final String historyQueryKey = IdGenerator.generateId();
    public final String reportKey = IdGenerator.generateId();
    public final String friendRoomKey = IdGenerator.generateId();
    public final String alertFollowKey = IdGenerator.generateId();

    public ChatViewModel(Application application) {
        super(application);
    }

    /**
     * The name does not match the call: this only fetches user info and replies on sendTextKey.
     */
    public void sendMessage(String userId) {
        model.fetchUserInfo(userId,sendTextKey);
    }

    /**
     * Fetches follow data for the room; no result key is passed.
     */
    public void removeChat(String roomId) {
        model.fetchFollowData(roomId);
    }

    public void queryHistory(String str) {
        model.fetchIntimacyInfo(str,historyQueryKey);
    }

    public void updateMessage(String str1, String str2) {
        model.fetchGuardInfo(str1, str2);
    }

    /**
     * Results arrive on commonWordsKey, which CommonWordsActivity observes as a List.
     */
    public void loadCommonWords(String str) {
        model.fetchSetting(commonWordsKey, str);
    }

    /**
     * The reply is posted on chatTypeKey.
     */
    public void updateStatus(int status) {
        model.fetchGift(status, chatTypeKey);
    }

    public void sendRequest(String str1, String str2, String str3) {
        model.fetchFastMatchToken(str1, str2, str3);
    }

    public void blockUser(String str1, String str2) {
        model.checkChat(str1, str2);
    }

    public void sendBytes(byte[] bytes) {
        model.handleBytes(bytes);
    }

    public void reportUser(String str1, String str2) {
        model.fetchQuickReply(str1, str2);
    }

    /**
     * Observers of alertFollowKey get null on failure and must check for it.
     */
    public void checkFollowAlert(String roomId) {
        model.fetchFollowAlert( roomId, new ApiSubscriber<IsAlertFollowBean>() {
            @Override
            public void onData(IsAlertFollowBean data) {
                LiveBus.getInstance().postValue(alertFollowKey, data);
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                LiveBus.getInstance().postValue(alertFollowKey, null);
            }
        });
    }

    public void closeChat(String roomId) {
        model.submitAction(roomId);
    }

    /**
     * On failure an empty FriendRoomInfo is posted instead of null, so observers always receive an
     * object.
     */
    public void fetchFriendRoom(String roomId) {
        model.fetchFriendRoom( roomId, new ApiSubscriber<FriendRoomInfo>() {
            @Override
            public void onData(FriendRoomInfo data) {
                LiveBus.getInstance().postValue(friendRoomKey, data);
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                LiveBus.getInstance().postValue(friendRoomKey, new FriendRoomInfo());
            }
        });
    }
}
