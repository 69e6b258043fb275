package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class SystemMsgBodyEntity extends BaseMsgBodyEntity {

    public static SystemMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, SystemMsgBodyEntity.class);
    }

    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
