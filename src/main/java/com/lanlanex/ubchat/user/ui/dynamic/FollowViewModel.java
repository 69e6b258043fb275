package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.UserRelationRepository;

/**
 * Starts the user-relation requests. Each result goes out on a LiveBus key from the fields below,
 * or on the key passed in.
 */
public class FollowViewModel extends AbsViewModel<UserRelationRepository> {

    /**
     * Each key is made once per view model, so observers must read it from this same instance.
     */
    public String followListEvent = IdGenerator.generateId();
    public String fansListEvent = IdGenerator.generateId();
    public String blockListEvent = IdGenerator.generateId();
    public String clearEvent = IdGenerator.generateId();
    public String recommendEvent = IdGenerator.generateId();
    public String friendListEvent = IdGenerator.generateId();
    public String visitorListEvent = IdGenerator.generateId();
    public String roomListEvent = IdGenerator.generateId();
    public String rankListEvent = IdGenerator.generateId();
    public String remarkEvent = IdGenerator.generateId();


    public FollowViewModel(Application application) {
        super(application);
    }


    /**
     * 获取关注列表
     *
     * @param page 分页
     */
    public void loadFollowList(String page) {
        model.fetchFollowList(page, followListEvent);
    }

    /**
     * 关注
     *
     * @param touid 用户uid
     */
    public void followUser(String touid, int type, String key) {
        model.fetchFollowState(touid, type, key);
    }

    /**
     * 取关
     *
     * @param touid 用户uid
     */
    public void unfollowUser(String touid, int type, String key) {
        model.updateFollow(touid, type, key);
    }

    public void checkRoomLock(String uid) {
        model.fetchLockStatus("/room/roomLock/getIsLock", uid);
    }

    public void verifyRoomLock(String action, String roomPasswd) {
        model.sendAction("/room/roomLock/verifyRoomLock", action, roomPasswd);
    }


    /**
     * 获取粉丝列表
     *
     * @param page 分页
     */
    public void loadFansList(String page) {
        model.fetchFollowers(page, fansListEvent);
    }

    /**
     * 获取黑名单列表
     *
     * @param page 分页
     */
    public void loadMutualFollowList(String page) {
        model.fetchBlockedList(page, blockListEvent);
    }

    public void loadMutualFollowList() {
        model.fetchFriends(clearEvent);
    }

    /**
     * 获取推荐列表
     *
     * @param page 分页
     */
    public void loadFocusList(String page) {
        model.fetchFocusList(recommendEvent, page);
    }

    /**
     * 获取好友列表
     *
     * @param page 分页
     */
    public void loadIntimacyList(String page) {
        model.fetchClosedList(friendListEvent, page);
    }

    public void removeIntimacy(String removeUid) {
        model.submitConfirmation(visitorListEvent, removeUid);
    }

    public void addFollowUser(String followUid) {
        // Results go out on rankListEvent, the same key as cancelFollowUser, so observers of
        // that key get both kinds of result.
        model.forwardBaseResponse(followUid, rankListEvent);
    }

    public void cancelFollowUser(String followUid) {
        model.forwardBaseResponseAlt(followUid, rankListEvent);
    }

    public void loadFansList(String page, String os) {
        model.fetchFansList(page, os, remarkEvent);
    }
}
