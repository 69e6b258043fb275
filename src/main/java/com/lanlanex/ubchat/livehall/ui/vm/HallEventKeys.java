/*
 * Collects the constant bus keys that repositories post under and screens subscribe to. The last
 * three are aliases, so a post under an alias reaches the observers of the original key.
 */
package com.lanlanex.ubchat.livehall.ui.vm;

/**
 * Bus keys of the hall's sign-in, task, balance and room-lock results.
 */
public class HallEventKeys {
    public static final String SIGN_IN_DATA = "hall_sign_in_data";
    public static final String EVENT_SIGN_IN_INFO = "hall_event_sign_in_info";
    public static final String EVENT_SIGN_IN_RESULT = "hall_event_sign_in_result";
    public static final String EVENT_SIGN_IN_LIST_RESULT = "hall_event_sign_in_list_result";
    public static final String EVENT_SIGN_IN_REWARD = "hall_event_sign_in_reward";
    public static final String EVENT_SIGN_IN_REWARD_SELECT_TASK = "hall_event_sign_in_reward_select_task";
    public static final String EVENT_TASK_LIST = "hall_event_task_list";
    public static final String EVENT_BALANCE = "hall_event_balance";
    public static final String EVENT_ROOM_LOCK_STATUS = "hall_event_room_lock_status";
    public static final String EVENT_ROOM_PASSWORD = "hall_event_room_password";
    /** The view model asks under these names; the results reach the task screen's observers. */
    public static final String SIGN_IN = EVENT_SIGN_IN_RESULT;
    /**
     * Same string as EVENT_SIGN_IN_LIST_RESULT, so repeat sign-in results and sign-in list results
     * reach the same observers.
     */
    public static final String REP_SIGN_IN = EVENT_SIGN_IN_LIST_RESULT;
    public static final String TASK_LIST = EVENT_TASK_LIST;
}
