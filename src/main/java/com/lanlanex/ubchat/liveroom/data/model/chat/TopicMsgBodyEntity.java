/*
 * Socket message body with a single content string, parsed by objectFromData with a new Gson;
 * content is null when the JSON lacks it.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class TopicMsgBodyEntity extends BaseMsgBodyEntity {

    public static TopicMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, TopicMsgBodyEntity.class);
    }

    public String content;

    public String getContent() {
        return content;
    }
}
