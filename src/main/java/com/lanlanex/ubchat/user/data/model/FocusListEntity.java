/*
 * Wraps a list of the top-level FollowBean rows under follow. The getter hands back the same list
 * object, not a copy.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class FocusListEntity {
    private List<FollowBean> follow;

    public List<FollowBean> getFollow() {
        return follow;
    }

    public void setFollow(List<FollowBean> follow) {
        this.follow = follow;
    }
}
