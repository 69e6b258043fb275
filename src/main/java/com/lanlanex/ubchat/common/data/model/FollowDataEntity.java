package com.lanlanex.ubchat.common.data.model;

/**
 * Answer to a follow or unfollow; callers only check it is present.
 */
public class FollowDataEntity extends BaseEntity {
}
