/*
 * Routes every request for the chat screen through one MessageRepository, and results come back
 * over LiveBus rather than as return values. Each instance makes its own event keys with
 * IdGenerator. A view observes LiveBus on a key, and the matching call makes the repository, or a
 * callback here, post to that key. Some methods take the caller's key instead, so the caller
 * chooses the channel that gets the reply.
 */
package com.lanlanex.ubchat.msg.ui;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.IsAlertFollowBean;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.msg.data.remote.MessageRepository;

public class ChatViewModel extends AbsViewModel<MessageRepository> {

    /**
     * These keys are made fresh for each instance, so an observer must take them from the same
     * instance whose methods it calls.
     */
    public String sendKey = IdGenerator.generateId();
    public String receiveKey = IdGenerator.generateId();
    public String deleteKey = IdGenerator.generateId();
    public String userInfoKey = IdGenerator.generateId();
    public String historyKey = IdGenerator.generateId();
    public String clearKey = IdGenerator.generateId();
    public String commonWordsKey = IdGenerator.generateId();
    public String giftListKey = IdGenerator.generateId();
    /**
     * The keys from here down are final and cannot be replaced after construction; the ones above
     * are public and can be reassigned.
     */
    public final String intimacyKey = IdGenerator.generateId();
    public final String reportKey = IdGenerator.generateId();
    public final String friendRoomKey = IdGenerator.generateId();
    public final String alertFollowKey = IdGenerator.generateId();

    public ChatViewModel(Application application) {
        super(application);
    }

    /**
     * Fetches the user's info and replies on userInfoKey.
     */
    public void fetchUserInfo(String userId) {
        model.fetchUserInfo(userId,userInfoKey);
    }

    /**
     * Follows the user; no result key is passed.
     */
    public void addFollow(String userId) {
        model.addFollow(userId);
    }

    public void fetchIntimacyInfo(String userId) {
        model.fetchIntimacyInfo(userId,intimacyKey);
    }

    public void fetchGuardInfo(String userId, String eventKey) {
        model.fetchGuardInfo(userId, eventKey);
    }

    public void loadCommonWords(String userId) {
        // The key is the first argument here, the reverse of the other repository calls.
        model.fetchCommonWords(commonWordsKey, userId);
    }

    /**
     * The reply is posted on giftListKey.
     */
    public void fetchGiftList(int type) {
        model.fetchGift(type, giftListKey);
    }

    public void fetchFastMatchToken(String key, String uid, String operateType) {
        model.fetchFastMatchToken(key, uid, operateType);
    }

    public void checkChat(String id, String key) {
        model.checkChat(id, key);
    }

    /**
     * The raw bytes go to the repository's handleBytes with no key, so any reply depends on the
     * repository alone.
     */
    public void sendBytes(byte[] bytes) {
        model.handleBytes(bytes);
    }

    public void fetchQuickReply(String userId, String key) {
        model.fetchQuickReply(userId, key);
    }

    public void checkFollowAlert(String roomId) {
        // A failed request posts null on alertFollowKey, so observers must treat null as "no alert
        // data" rather than wait for another event.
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

    public void closeFollowAlert(String userId) {
        model.closeFollowAlert(userId);
    }

    public void fetchFriendRoom(String roomId) {
        // A failure posts an empty FriendRoomInfo instead of null, so observers of friendRoomKey
        // get a non-null object on both paths but must tell an empty one from real data.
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
