/*
 * A socket body naming a user by nickname and uid, both as strings.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class CollectionSendSocketEntity extends BaseMsgBodyEntity {

    public static CollectionSendSocketEntity objectFromData(String str) {
        return new Gson().fromJson(str, CollectionSendSocketEntity.class);
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public String uid;

    public String getUid() {
        return uid;
    }
}
