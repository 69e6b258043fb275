package com.lanlanex.ubchat.common.data.model;

/**
 * The users guarding the current user; callers only pass it on.
 */
public class GuardsMeBean extends BaseEntity {
}
