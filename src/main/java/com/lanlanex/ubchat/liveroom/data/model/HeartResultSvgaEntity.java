/*
 * Gson model holding four string fields, effect1 to effect4, each read through its own getter and
 * each null when its key is missing.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class HeartResultSvgaEntity {

    public String effect1;

    public String getEffect1() {
        return effect1;
    }

    public String effect2;

    public String getEffect2() {
        return effect2;
    }

    public String effect3;

    public String getEffect3() {
        return effect3;
    }

    public String effect4;

    public String getEffect4() {
        return effect4;
    }
}
