/*
 * Message body for an award. It holds a sender, a getter, an anchor, a gift and room info as
 * nested objects, read from JSON by objectFromData with a default Gson. Each nested object is null
 * when its key is absent, so callers must check it before reading, for example, the fields of
 * getGift().
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;

/**
 * 坐骑、礼物奖励
 */
public class AwardMsgBodyEntity extends BaseMsgBodyEntity {

    private UserEntity sender;
    private UserEntity getter;
    private GiftEntity gift;
    private UserEntity anchor;
    private RoomInfoEntity roominfo;

    /**
     * Returns null for null input and throws JsonSyntaxException on malformed JSON.
     */
    public static AwardMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, AwardMsgBodyEntity.class);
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

    public UserEntity getAnchor() {
        return anchor;
    }

    public void setAnchor(UserEntity anchor) {
        this.anchor = anchor;
    }

    public RoomInfoEntity getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(RoomInfoEntity roominfo) {
        this.roominfo = roominfo;
    }
}
