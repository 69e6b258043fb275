/*
 * is_follow has only a getter, so this reply is read as received and never changed.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Follow state with a user after a follow request: is_follow is the state code.
 */
public class FollowState {
    private int is_follow;

    public int getIs_follow() {
        return is_follow;
    }
}
