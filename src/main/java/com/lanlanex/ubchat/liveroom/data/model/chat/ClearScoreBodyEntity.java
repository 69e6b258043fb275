/*
 * A socket body carrying one isclear int.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class ClearScoreBodyEntity extends BaseMsgBodyEntity {

    public static ClearScoreBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, ClearScoreBodyEntity.class);
    }

    /**
     * Defaults to 0 when absent, the same value as an explicit 0.
     */
    public int isclear;

    public int getIsclear() {
        return isclear;
    }
}
