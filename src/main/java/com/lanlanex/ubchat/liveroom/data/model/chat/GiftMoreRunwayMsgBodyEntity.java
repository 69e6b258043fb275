/*
 * Decodes, with Gson, a message body that adds a sender, a receiver block, room info and a gift to
 * the fields it inherits from BaseHeadLineMsgBodyEntity. The receiver is a
 * GiftMoreRunwayUserEntity, while room and gift reuse the shared RoomInfoEntity and GiftEntity
 * types. is_all stays false when the key is absent, since Gson builds the object through its
 * no-arg constructor.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;

public class GiftMoreRunwayMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    private UserEntity sender;
    private boolean is_all = false; //是否全麦跑道
    private GiftMoreRunwayUserEntity getter;
    private RoomInfoEntity roominfo;
    private GiftEntity gift;

    /**
     * Malformed JSON makes Gson throw; a null string gives null.
     */
    public static GiftMoreRunwayMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, GiftMoreRunwayMsgBodyEntity.class);
    }

    public UserEntity getSender() {
        return sender;
    }

    public void setSender(UserEntity sender) {
        this.sender = sender;
    }

    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public GiftMoreRunwayUserEntity getGetter() {
        return getter;
    }

    public void setGetter(GiftMoreRunwayUserEntity getter) {
        this.getter = getter;
    }

    public RoomInfoEntity getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(RoomInfoEntity roominfo) {
        this.roominfo = roominfo;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }
}
