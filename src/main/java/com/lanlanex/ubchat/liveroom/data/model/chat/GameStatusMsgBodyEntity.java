/*
 * Socket message body with three int fields, endtime, type and isluck, which objectFromData fills
 * by parsing a JSON string with Gson; any key missing from the JSON leaves its field at 0.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class GameStatusMsgBodyEntity extends BaseMsgBodyEntity {

    /**
     * Builds a new Gson on every call; a null string gives null, and malformed JSON makes Gson
     * throw.
     */
    public static GameStatusMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, GameStatusMsgBodyEntity.class);
    }

    public int endtime;

    public int getEndtime() {
        return endtime;
    }

    public int type;

    public int getType() {
        return type;
    }

    public int isluck;

    public int getIsluck() {
        return isluck;
    }
}
