/*
 * Decodes, with Gson, a single-gift message body made of a sender and a getter, both mapped to the
 * shared UserEntity type, and the gift, mapped to GiftEntity. Each nested object is null when its
 * key is missing from the JSON; the class adds no logic beyond storage.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;

public class GiftMsgBodyEntity extends BaseMsgBodyEntity {
    /**
     * sender : {"level":1,"authentication":"","wealth":11420000,"micnum":0,"headimage":"","type":1,"vip":3}
     * getter : {"level":0,"authentication":"","wealth":0,"micnum":0,"headimage":"","type":1,"vip":0}
     * gift : {"giftcount":1,"gid":1,"giftname":"飞机","restype":1}
     */

    private UserEntity sender;
    private UserEntity getter;
    private GiftEntity gift;

    /**
     * Malformed JSON throws; null input gives null.
     */
    public static GiftMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, GiftMsgBodyEntity.class);
    }

    public UserEntity getSender() {
        return sender;
    }

    public void setSender(UserEntity sender) {
        this.sender = sender;
    }

    public UserEntity getGetter() {
        return getter;
    }

    public void setGetter(UserEntity getter) {
        this.getter = getter;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

}
