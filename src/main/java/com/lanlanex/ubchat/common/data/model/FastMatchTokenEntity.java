/*
 * Three string fields from the fast-match reply, with getters and setters.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * RTC join data of a fast match: token, channel and the user's RTC uid.
 */
public class FastMatchTokenEntity extends BaseEntity {
    /**
     * token and channel_name are held as given; nothing here checks them.
     */
    private String token;
    private String channel_name;
    /**
     * uid arrives as a String; a caller that needs a number must parse it.
     */
    private String uid;

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel_name() {
        return channel_name;
    }
    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
}
