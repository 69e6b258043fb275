/*
 * Message body for a declaration result; objectFromData parses a msgbody string into it with a new
 * default Gson on each call.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class LoveDeclarationResultBodyEntity extends BaseMsgBodyEntity {

    public static LoveDeclarationResultBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, LoveDeclarationResultBodyEntity.class);
    }

    // 告白者、被告白者、告白内容；type 1 / 2 对应两档告白礼物
    public UserEntity sender;
    public UserEntity accept;
    public String content;
    /**
     * Any other type value is kept as is, and a missing key reads 0.
     */
    public int type;
}
