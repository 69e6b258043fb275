/*
 * Holds one alias: USER_INFO_UPDATED is the very same string as the EventKeys constant.
 */
package com.lanlanex.ubchat.common.base;

/**
 * LiveBus keys of user-wide events; they are the EventKeys channels, so poster and listeners meet.
 */
public class CommonEvents {

    public static final String USER_INFO_UPDATED = EventKeys.USER_INFO_UPDATED;
}
