/*
 * Decodes, with Gson, a gift message body for several receivers: the sender as a UserEntity, the
 * receivers as a GiftMoreUserEntity of maps and uids, and the gift as a GiftMoreEntity whose
 * helpers split the count and read group data. is_all keeps its false initialiser when the JSON
 * has no is_all key, because Gson uses the no-arg constructor.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;

public class GiftMsgMoreBodyEntity extends BaseMsgBodyEntity {
    /**
     * body : {"gift":{"giftcount":1,"gid":4,"giftname":"冰淇淋","restype":1,"hotprice":0.1},"sender":{"level":1,"authentication":"","wealth":11420000,"micnum":0,"headimage":"","type":1,"vip":3},"getter":{"headimage":{...},"uid":[...],"nickname":{...}}}
     */

    private UserEntity sender;
    private GiftMoreUserEntity getter;
    private GiftMoreEntity gift;
    private boolean is_all = false; //是否全麦跑道

    /**
     * Malformed JSON throws; null input gives null.
     */
    public static GiftMsgMoreBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, GiftMsgMoreBodyEntity.class);
    }

    public UserEntity getSender() {
        return sender;
    }

    public void setSender(UserEntity sender) {
        this.sender = sender;
    }

    public GiftMoreUserEntity getGetter() {
        return getter;
    }

    public void setGetter(GiftMoreUserEntity getter) {
        this.getter = getter;
    }

    public GiftMoreEntity getGift() {
        return gift;
    }

    public void setGift(GiftMoreEntity gift) {
        this.gift = gift;
    }

    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }
}
