/*
 * Socket message body giving a gift id, an optional backpack type and a remaining count;
 * RoomChatFragment hands it to the open gift panel's updateStockGiftCount.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class StockGiftMsgEntity extends BaseMsgBodyEntity {
    /**
     * The fields are private and exposed only through getters; Gson still sets them, since it
     * writes private fields by reflection.
     */
    private int gid;      // 礼物id
    private String type;  // 背包道具类型（为空时按gid匹配）
    private int nums;     // 剩余数量

    public int getGid() {
        return gid;
    }

    public String getType() {
        return type;
    }

    public int getNums() {
        return nums;
    }

    public static StockGiftMsgEntity objectFromData(String str) {
        return new Gson().fromJson(str, StockGiftMsgEntity.class);
    }
}
