package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class UpWallRedPackMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    public static UpWallRedPackMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, UpWallRedPackMsgBodyEntity.class);
    }

    public RedpackBean redpack;

    public RedpackBean getRedpack() {
        return redpack;
    }

    public RoominfoBean roominfo;

    public RoominfoBean getRoominfo() {
        return roominfo;
    }

    public SenderBean sender;

    public SenderBean getSender() {
        return sender;
    }

    public static class SenderBean {
    }

    public static class RoominfoBean {
    }

    public static class RedpackBean {
    }
}
