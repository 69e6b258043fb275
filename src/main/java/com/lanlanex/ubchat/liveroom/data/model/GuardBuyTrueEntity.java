/*
 * Gson model carrying one string, love_uid, read through its getter.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * Backend data; Gson fills it from the response JSON.
 */
public class GuardBuyTrueEntity {

    public String love_uid;

    public String getLove_uid() {
        return love_uid;
    }
}
