/*
 * Holds LiveBus key strings for the call pages and the search filter, each equal to its constant
 * name. CALL_FINISH has the same text as in config.EventKeys, while CALL_ENDED and
 * CALL_END_REQUEST are separate keys.
 */
package com.lanlanex.ubchat.common.utils.events;

/**
 * LiveBus keys of the call pages and the search filter.
 */
public class EventKeys {

    public static final String CALL_CLOSE = "CALL_CLOSE";

    public static final String CALL_ENDED = "CALL_ENDED";

    public static final String CALL_END_REQUEST = "CALL_END_REQUEST";

    public static final String CALL_FINISH = "CALL_FINISH";

    public static final String SEARCH_FILTER = "SEARCH_FILTER";

    public static final String SHOW_CALL_CONTROLS = "SHOW_CALL_CONTROLS";

    public static final String SHOW_RECHARGE = "SHOW_RECHARGE";
}
