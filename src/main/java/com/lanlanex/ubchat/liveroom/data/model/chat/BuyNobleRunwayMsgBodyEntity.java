package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class BuyNobleRunwayMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    public static BuyNobleRunwayMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, BuyNobleRunwayMsgBodyEntity.class);
    }
}
