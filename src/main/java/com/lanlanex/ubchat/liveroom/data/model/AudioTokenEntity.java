/*
 * Gson model of a token response holding a token, a channel name and an int uid, read through
 * getters.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * Backend data; Gson fills it from the response JSON.
 */
public class AudioTokenEntity {

    public String token;

    public String getToken() {
        return token;
    }

    public String channel_name;

    public String getChannel_name() {
        return channel_name;
    }

    public int uid;

    public int getUid() {
        return uid;
    }
}
