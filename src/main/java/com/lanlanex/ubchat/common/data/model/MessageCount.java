package com.lanlanex.ubchat.common.data.model;

/**
 * Answer to a login code request; callers only check it is present.
 */
public class MessageCount extends BaseEntity {
}
