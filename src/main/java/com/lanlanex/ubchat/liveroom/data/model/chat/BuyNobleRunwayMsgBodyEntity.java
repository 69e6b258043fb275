package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class BuyNobleRunwayMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    public static BuyNobleRunwayMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, BuyNobleRunwayMsgBodyEntity.class);
    }

    public UserEntity getter;

    public UserEntity getGetter() {
        return getter;
    }

    public UserEntity sender;

    public UserEntity getSender() {
        return sender;
    }

    public GiftEntity gift;

    public GiftEntity getGift() {
        return gift;
    }
}
