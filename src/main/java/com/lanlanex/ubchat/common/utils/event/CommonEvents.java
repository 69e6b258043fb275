/*
 * Holds LiveBus key strings, each equal to its constant name. DYNAMIC_REFRESH has the same text as
 * the constant in event.EventKeys, so the two constants name one key.
 */
package com.lanlanex.ubchat.common.utils.event;

/**
 * LiveBus keys of voice match, recharge and list scrolling.
 */
public class CommonEvents {

    public static final String DYNAMIC_DETAIL_UPDATED = "DYNAMIC_DETAIL_UPDATED";

    public static final String DYNAMIC_REFRESH = "DYNAMIC_REFRESH";

    public static final String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";

    public static final String SCROLL_TOP_IF_VISIBLE = "SCROLL_TOP_IF_VISIBLE";

    /**
     * The three SCROLL_TOP keys are distinct strings, so a listener registered for one does not
     * see the others.
     */
    public static final String SCROLL_TOP_REFRESH = "SCROLL_TOP_REFRESH";

    public static final String SCROLL_TOP_RELOAD = "SCROLL_TOP_RELOAD";

    public static final String VOICE_MATCH_FAILED = "VOICE_MATCH_FAILED";

    public static final String VOICE_MATCH_JOINED = "VOICE_MATCH_JOINED";

    public static final String VOICE_MATCH_LEAVE = "VOICE_MATCH_LEAVE";

    public static final String VOICE_MATCH_STARTED = "VOICE_MATCH_STARTED";
}
