/*
 * An alias: followChanged holds the same string as MsgEvents.FOLLOW_DATA, so both names are one
 * topic.
 */
package com.lanlanex.ubchat.msg.event;

import com.lanlanex.ubchat.msg.constant.MsgEvents;

/**
 * Follow events of the chat: a follow made from the chat's follow bar (FollowDataEntity, the
 * repository's MsgEvents.FOLLOW_DATA topic).
 */
public class FollowEvents {
    public static final String followChanged = MsgEvents.FOLLOW_DATA;
}
