/*
 * Holds the room's public chat notice text as sent. It is null when the key is missing.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class PublicChatEntity {

    public String pub_notice;

    public String getPub_notice() {
        return pub_notice;
    }
}
