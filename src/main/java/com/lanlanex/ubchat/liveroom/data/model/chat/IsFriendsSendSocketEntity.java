/*
 * Socket message body carrying nickname and uid strings plus a check flag; objectFromData builds
 * it from the msgbody JSON with a new Gson.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class IsFriendsSendSocketEntity extends BaseMsgBodyEntity {

    public static IsFriendsSendSocketEntity objectFromData(String str) {
        return new Gson().fromJson(str, IsFriendsSendSocketEntity.class);
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public String uid;

    public String getUid() {
        return uid;
    }

    /**
     * The only field with a setter, so callers can change it after parsing; it is false when the
     * JSON lacks it.
     */
    public boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
