package com.lanlanex.ubchat.common.data.model;

/**
 * A room's red packet rain; callers only pass it on.
 */
public class RedPackRainEntity extends BaseEntity {
}
