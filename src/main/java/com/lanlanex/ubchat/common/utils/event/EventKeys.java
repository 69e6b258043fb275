/*
 * Holds LiveBus key strings for several page groups, each equal to its constant name.
 * Near-identical names are still different keys, so each poster and listener must use the exact
 * constant.
 */
package com.lanlanex.ubchat.common.utils.event;

/**
 * LiveBus keys of the hall, call, share and dynamic pages.
 */
public class EventKeys {

    public static final String BIND_PHONE = "BIND_PHONE";

    public static final String BLACK_CHANGED = "BLACK_CHANGED";

    public static final String BLACK_STATUS = "BLACK_STATUS";

    /**
     * A different string from the CALL_FINISH constants in config.EventKeys and events.EventKeys;
     * the extra "ED" makes it a separate key.
     */
    public static final String CALL_FINISHED = "CALL_FINISHED";

    public static final String CALL_RESULT = "CALL_RESULT";

    public static final String DYNAMIC_DELETED = "DYNAMIC_DELETED";

    public static final String DYNAMIC_DETAIL = "DYNAMIC_DETAIL";

    /**
     * Same text as CommonEvents.DYNAMIC_REFRESH.
     */
    public static final String DYNAMIC_REFRESH = "DYNAMIC_REFRESH";

    public static final String EVENT_GOLD_COUNT = "EVENT_GOLD_COUNT";

    public static final String EVENT_GO_VOICE_ROOM = "EVENT_GO_VOICE_ROOM";

    public static final String EVENT_SHARE_PLATFORM = "EVENT_SHARE_PLATFORM";

    public static final String EVENT_SHARE_RESULT = "EVENT_SHARE_RESULT";

    public static final String FATE_CALL_SHOW = "FATE_CALL_SHOW";

    public static final String FOLLOW_STATUS = "FOLLOW_STATUS";

    public static final String HIDE_CHOOSE_AGAIN = "HIDE_CHOOSE_AGAIN";

    public static final String SCROLL_TO_TOP = "SCROLL_TO_TOP";

    public static final String SHOW_CHARGE = "SHOW_CHARGE";

    public static final String SHOW_CHOOSE_AGAIN = "SHOW_CHOOSE_AGAIN";

    public static final String VOICE_CALL_HANG_UP = "VOICE_CALL_HANG_UP";

    public static final String VOICE_CALL_JOINED = "VOICE_CALL_JOINED";

    public static final String VOICE_CALL_LEAVE = "VOICE_CALL_LEAVE";
}
