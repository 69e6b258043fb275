package com.lanlanex.ubchat.common.data.model;

/**
 * A room category of the hall; callers only pass the list on.
 */
public class RoomCategoryTitle extends BaseEntity {
}
