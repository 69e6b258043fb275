package com.lanlanex.ubchat.common.data.model;

/**
 * One message package the user owns; callers only keep the list.
 */
public class UserMealBean extends BaseEntity {
}
