/*
 * Holds LiveBus key strings for the call page; each value equals its constant name, so posters and
 * listeners match only if both use the same text.
 */
package com.lanlanex.ubchat.common.utils.base;

/**
 * LiveBus keys of the video fate call page.
 */
public class EventKeys {

    public static final String CALL_CONNECTED = "CALL_CONNECTED";

    public static final String CALL_END = "CALL_END";

    public static final String CALL_HANG_UP = "CALL_HANG_UP";

    public static final String CALL_MATCHING = "CALL_MATCHING";

    public static final String SHOW_GIFT_ID = "SHOW_GIFT_ID";

    public static final String SHOW_GIFT_INFO = "SHOW_GIFT_INFO";

    public static final String SHOW_RECHARGE = "SHOW_RECHARGE";
}
