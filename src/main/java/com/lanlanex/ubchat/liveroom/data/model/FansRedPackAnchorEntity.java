/*
 * Gson model naming an anchor by uid and nickname, both strings with getters.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class FansRedPackAnchorEntity {

    public String uid;

    public String getUid() {
        return uid;
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }
}
