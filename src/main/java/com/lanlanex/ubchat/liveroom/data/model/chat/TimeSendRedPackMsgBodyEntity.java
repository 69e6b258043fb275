package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class TimeSendRedPackMsgBodyEntity extends BaseMsgBodyEntity {

    public static TimeSendRedPackMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, TimeSendRedPackMsgBodyEntity.class);
    }
}
