/*
 * A headline body for a noble purchase. It names the getter and sender users, and gift holds the
 * noble id.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class BuyNobleRunwayMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    public static BuyNobleRunwayMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, BuyNobleRunwayMsgBodyEntity.class);
    }

    /**
     * Both users reuse the shared UserEntity type. Either one is null when missing.
     */
    public UserEntity getter;

    public UserEntity getGetter() {
        return getter;
    }

    public UserEntity sender;

    public UserEntity getSender() {
        return sender;
    }

    /**
     * Only noble_id is mapped. It stays 0 when the key is absent, which lies below the documented
     * range.
     */
    public GiftBean gift;

    public GiftBean getGift() {
        return gift;
    }

    /** 购买的贵族：noble_id 从 1 开始 */
    public static class GiftBean {
        public int noble_id;

        public int getNoble_id() {
            return noble_id;
        }
    }
}
