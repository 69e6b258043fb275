package com.lanlanex.ubchat.common.data.model;

/**
 * One user card in the find-friend list; no caller reads its fields.
 */
public class FindFriendListEntity extends BaseEntity {
}
