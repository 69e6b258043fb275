/*
 * Message body with one boxed Boolean, is_chat, parsed by objectFromData. It is null when the key
 * is absent, so unboxing it without a check throws NullPointerException.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class BannedSpeakEntity extends BaseMsgBodyEntity {

    private Boolean is_chat;

    public Boolean getIs_chat() {
        return is_chat;
    }

    public void setIs_chat(Boolean is_chat) {
        this.is_chat = is_chat;
    }


    public static BannedSpeakEntity objectFromData(String str) {

        return new Gson().fromJson(str, BannedSpeakEntity.class);
    }
}
