/*
 * Static flags, false until a page sets them, read and written directly with no accessors or
 * locking.
 */
package com.lanlanex.ubchat.common.call;

/**
 * Whether a call is going on: a fate (random match) call, a call with someone else, or any call.
 * The call pages set these while they run.
 */
public class CallStatus {

    public static boolean isFateCalling;

    public static boolean isOtherCalling;

    public static boolean isSomeoneCalling;
}
