package com.lanlanex.ubchat.msg.event;

/**
 * LiveBus topics of the chat's custom messages.
 */
public class MsgEventKeys {
    /** A room invite in the chat was tapped (the invite entity). */
    public static final String EVENT_INVITE_JOIN = "msg_event_invite_join";
}
