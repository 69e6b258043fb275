/*
 * Holds one LiveBus key string, equal to its constant name.
 */
package com.lanlanex.ubchat.common.utils.bus;

/**
 * LiveBus keys of the friend pages.
 */
public class EventKeys {

    public static final String FRIEND_SEX_CHANGED = "FRIEND_SEX_CHANGED";
}
