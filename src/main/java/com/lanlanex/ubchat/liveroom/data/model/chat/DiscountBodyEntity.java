/*
 * A socket body with a gift id and a remaining discount count. The fields are private with no
 * setters.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class DiscountBodyEntity extends BaseMsgBodyEntity {
    /**
     * Private fields with no setters. Gson fills them through reflection, so they can only be set
     * by parsing.
     */
    private int gid;      // 礼物id
    private int odd_num;  // 剩余折扣数量

    public int getGid() {
        return gid;
    }

    public int getOdd_num() {
        return odd_num;
    }

    public static DiscountBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, DiscountBodyEntity.class);
    }
}
