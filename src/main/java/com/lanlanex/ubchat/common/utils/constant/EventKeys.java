/*
 * Holds LiveBus key strings for the hall pages, each equal to its constant name. Keys are plain
 * strings, so what matters is the text, not which EventKeys class supplied it.
 */
package com.lanlanex.ubchat.common.utils.constant;

/**
 * LiveBus keys of the hall pages.
 */
public class EventKeys {

    public static final String CHANGE_TYPE = "CHANGE_TYPE";

    public static final String LOCK_STATE = "LOCK_STATE";

    public static final String NEW_MESSAGE = "NEW_MESSAGE";

    public static final String REQUEST_HALL_LIST = "REQUEST_HALL_LIST";

    public static final String STATUS_TOGGLE = "STATUS_TOGGLE";

    public static final String STOP_PLAY = "STOP_PLAY";

    public static final String TODAY_FATE_DONE = "TODAY_FATE_DONE";

    public static final String USER_IS_NEW = "USER_IS_NEW";

    public static final String USER_UPDATED = "USER_UPDATED";

    public static final String WAIT_CALL_HIDDEN = "WAIT_CALL_HIDDEN";
}
