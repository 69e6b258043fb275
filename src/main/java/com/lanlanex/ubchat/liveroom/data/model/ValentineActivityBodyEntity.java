/*
 * A socket body carrying a nickname, a step name and an int room id. objectFromData builds it from
 * the msgbody string.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class ValentineActivityBodyEntity extends BaseMsgBodyEntity {

    /**
     * Creates a new Gson on each call. Malformed JSON throws JsonSyntaxException, and null input
     * returns null.
     */
    public static ValentineActivityBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, ValentineActivityBodyEntity.class);
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public String step_name;

    public String getStep_name() {
        return step_name;
    }

    public int rid;

    public int getRid() {
        return rid;
    }
}
