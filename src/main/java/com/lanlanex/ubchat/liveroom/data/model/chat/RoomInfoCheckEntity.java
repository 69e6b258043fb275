/*
 * Response model with three strings, content, r_name and cover, filled by Gson by exact field name
 * and left null for missing keys.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RoomInfoCheckEntity {

    public String content;

    public String getContent() {
        return content;
    }

    public String r_name;

    public String getR_name() {
        return r_name;
    }

    public String cover;

    public String getCover() {
        return cover;
    }
}
