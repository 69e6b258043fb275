package com.lanlanex.ubchat.common.data.model;

/**
 * The users the current user guards; callers only pass it on.
 */
public class MyGuardsBean extends BaseEntity {
}
