/*
 * Passes each follow-relation request to UserRelationRepository together with an event key, under
 * which the result is posted for observers such as FollowFragment. Most keys are fields set when
 * the instance is built, so observers must read them from the same instance that made the request.
 * followUser and unfollowUser take the caller's own key and an extra int that they pass along
 * without changing it.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.UserRelationRepository;

public class FollowViewModel extends AbsViewModel<UserRelationRepository> {

    /**
     * Each key is the value IdGenerator.generateId returns when this instance is built; it is not
     * a fixed constant.
     */
    public String followListEvent = IdGenerator.generateId();
    public String fansListEvent = IdGenerator.generateId();
    public String blockListEvent = IdGenerator.generateId();
    public String friendsListEvent = IdGenerator.generateId();
    public String focusListEvent = IdGenerator.generateId();
    public String intimacyListEvent = IdGenerator.generateId();
    public String removeIntimacyEvent = IdGenerator.generateId();
    public String roomListEvent = IdGenerator.generateId();
    public String followResultEvent = IdGenerator.generateId();
    public String fansListDataEvent = IdGenerator.generateId();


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
        // The type argument is passed along unchanged; FollowFragment passes its requestedUsers
        // index here and gets it back on the key.
        model.addFollow(touid, type, key);
    }

    /**
     * 取关
     *
     * @param touid 用户uid
     */
    public void unfollowUser(String touid, int type, String key) {
        model.cancelFollow(touid, type, key);
    }

    public void checkRoomLock(String uid) {
        // The lock check and the verify call pass their endpoint paths as literals, and no event
        // key is given.
        model.fetchLockStatus("/room/roomLock/getIsLock", uid);
    }

    public void verifyRoomLock(String action, String roomPasswd) {
        model.verifyRoomLock("/room/roomLock/verifyRoomLock", action, roomPasswd);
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
     * 获取互相关注列表
     *
     * @param page 分页
     */
    public void loadMutualFollowList(String page) {
        // This paged overload posts on blockListEvent, while the no-argument overload below posts
        // on friendsListEvent.
        model.fetchMutualFollowList(page, blockListEvent);
    }

    public void loadMutualFollowList() {
        model.fetchFriends(friendsListEvent);
    }

    /**
     * 获取关注列表
     *
     * @param page 分页
     */
    public void loadFocusList(String page) {
        // Unlike loadFollowList, the event key comes first and the page second.
        model.fetchFocusList(focusListEvent, page);
    }

    /**
     * 获取亲密关系列表
     *
     * @param page 分页
     */
    public void loadIntimacyList(String page) {
        model.fetchIntimacyList(intimacyListEvent, page);
    }

    public void removeIntimacy(String removeUid) {
        model.removeIntimacy(removeIntimacyEvent, removeUid);
    }

    public void addFollowUser(String followUid) {
        // Results go out on followResultEvent, the same key as cancelFollowUser, so observers of
        // that key get both kinds of result.
        model.addFollowUser(followUid, followResultEvent);
    }

    public void cancelFollowUser(String followUid) {
        model.cancelFollowUser(followUid, followResultEvent);
    }

    public void loadFansList(String page, String os) {
        // This overload posts on fansListDataEvent, not fansListEvent, so it needs its own
        // observer.
        model.fetchFansList(page, os, fansListDataEvent);
    }
}
