/*
 * Adds no fields to BaseMsgBodyEntity; objectFromData parses a message body string into it with a
 * fresh default Gson.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class ClickMengChongGameResultBodyEntity extends BaseMsgBodyEntity {

    public static ClickMengChongGameResultBodyEntity objectFromData(String str) {
        // Malformed JSON throws, and null input gives null.
        return new Gson().fromJson(str, ClickMengChongGameResultBodyEntity.class);
    }
}
