package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class StockGiftMsgEntity extends BaseMsgBodyEntity {

    public static StockGiftMsgEntity objectFromData(String str) {
        return new Gson().fromJson(str, StockGiftMsgEntity.class);
    }
}
