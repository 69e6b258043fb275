/*
 * Socket message body naming a target user in dstuid, two int flags isAnchorMute and isMute, and
 * micNum kept as a string; objectFromData parses it with Gson.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class P2PMsgBodyEntity extends BaseMsgBodyEntity {

    public static P2PMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, P2PMsgBodyEntity.class);
    }

    /**
     * RoomChatFragment compares this with the current user's uid to decide whether a msgid 18 kick
     * is meant for this user.
     */
    public String dstuid;

    public String getDstuid() {
        return dstuid;
    }

    public int isAnchorMute;

    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public int isMute;

    public int getIsMute() {
        return isMute;
    }

    public String micNum;

    public String getMicNum() {
        return micNum;
    }
}
