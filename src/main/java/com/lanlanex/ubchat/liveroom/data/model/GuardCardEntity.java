/*
 * Single-field Gson model; guardNum is a String and must be parsed before any arithmetic.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * Backend data; Gson fills it from the response JSON. How many guard cards the user holds.
 */
public class GuardCardEntity {
    private String guardNum;

    public String getGuardNum() {
        return guardNum;
    }
}
