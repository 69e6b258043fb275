/*
 * Holds a PK countdown as the raw string from the response. Callers parse it before doing any time
 * arithmetic.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class PkTime {

    public String countdown;

    public String getCountdown() {
        return countdown;
    }
}
