/*
 * Socket message body with a content text, which is the only field with a setter, and an
 * ActivityRunway object. It also carries is_fans, from_name, to_name and rid, all kept as strings.
 * objectFromData parses the whole body with a new Gson.
 */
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

    /**
     * A nested object that Gson parses as its own type; it is null when the key is missing.
     */
    public ActivityRunway runwayNew;

    public ActivityRunway getRunwayNew() {
        return runwayNew;
    }

    /**
     * Kept as a string, not a boolean or number, so any check on it compares text.
     */
    public String is_fans;

    public String getIs_fans() {
        return is_fans;
    }

    public String from_name;

    public String getFrom_name() {
        return from_name;
    }

    public String to_name;

    public String getTo_name() {
        return to_name;
    }

    public String rid;

    public String getRid() {
        return rid;
    }

}
