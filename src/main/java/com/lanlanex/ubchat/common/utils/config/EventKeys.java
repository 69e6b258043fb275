/*
 * Holds LiveBus key strings for the match and call pages, each equal to its constant name;
 * SHOW_GIFT_INFO has the same text as the constant in base.EventKeys, so both name one key.
 */
package com.lanlanex.ubchat.common.utils.config;

/**
 * LiveBus keys of the video match and call pages.
 */
public class EventKeys {

    public static final String CALL_FINISH = "CALL_FINISH";

    public static final String MATCHING_STATE = "MATCHING_STATE";

    public static final String MATCH_CALL_FINISH = "MATCH_CALL_FINISH";

    public static final String PLAY_GIFT = "PLAY_GIFT";

    public static final String SHOW_CALL_ACTIONS = "SHOW_CALL_ACTIONS";

    public static final String SHOW_CHARGE_TIP = "SHOW_CHARGE_TIP";

    public static final String SHOW_GIFT_INFO = "SHOW_GIFT_INFO";
}
