/*
 * Socket message body with a uid string and two ints, identity and level, parsed from the msgbody
 * JSON by objectFromData; the ints default to 0 when absent.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class UserUpLevelMsgBodyEntity extends BaseMsgBodyEntity {

    public static UserUpLevelMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, UserUpLevelMsgBodyEntity.class);
    }

    public String uid;

    public String getUid() {
        return uid;
    }

    public int identity;

    public int getIdentity() {
        return identity;
    }

    public int level;

    public int getLevel() {
        return level;
    }
}
