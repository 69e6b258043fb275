/*
 * A socket body that carries one allow_mic int read from the msgbody string.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class AllowMicMsgBodyEntity extends BaseMsgBodyEntity {

    public static AllowMicMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, AllowMicMsgBodyEntity.class);
    }

    /**
     * Defaults to 0 when the key is missing, so a missing key reads the same as an explicit 0.
     */
    public int allow_mic;

    public int getAllow_mic() {
        return allow_mic;
    }
}
