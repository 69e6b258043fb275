package com.lanlanex.ubchat.common.data.model;

/**
 * A gift badge shown on a user's profile; no caller reads its fields.
 */
public class GiftBadgeEntity extends BaseEntity {
}
