/*
 * Plain literal constants, so unlike generated keys they are inlined at compile time and can be
 * used as switch labels.
 */
package com.lanlanex.ubchat.msg.constant;

/**
 * LiveBus topics that MessageRepository posts its results on.
 */
public class MsgEvents {
    public static final String FOLLOW_STATE = "msg_follow_state";
    public static final String FOLLOW_DATA = "msg_follow_data";
    public static final String TEASE = "msg_tease";
    public static final String TAGS = "msg_tags";
}
