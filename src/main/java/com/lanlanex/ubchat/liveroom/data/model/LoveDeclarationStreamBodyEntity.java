/*
 * Headline message body carrying a sender, a receiver and text, with no type field. objectFromData
 * builds one from a msgbody string using a fresh default Gson.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseHeadLineMsgBodyEntity;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class LoveDeclarationStreamBodyEntity extends BaseHeadLineMsgBodyEntity {

    /**
     * Malformed JSON throws a JsonSyntaxException, and a null string returns null instead of an
     * object.
     */
    public static LoveDeclarationStreamBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, LoveDeclarationStreamBodyEntity.class);
    }

    public UserEntity sender;

    public UserEntity getSender() {
        return sender;
    }

    public UserEntity accept;

    public UserEntity getAccept() {
        return accept;
    }

    public String content;

    public String getContent() {
        return content;
    }
}
