/*
 * One int read from a follow-state reply; a missing field stays 0, which reads as not following.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Whether the user follows the target: isFollow 1 yes.
 */
public class FollowStateEntity extends BaseEntity {
    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
