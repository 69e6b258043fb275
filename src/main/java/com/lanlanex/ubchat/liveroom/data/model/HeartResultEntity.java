/*
 * Gson model with one MicEntity per seat key, mic1 to mic8, held as eight named fields rather than
 * a list.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class HeartResultEntity {

    /**
     * Any mic key absent from the JSON leaves its field null, so each getter can return null, and
     * going over all seats needs the eight getters in turn.
     */
    public MicEntity mic1;

    public MicEntity getMic1() {
        return mic1;
    }

    public MicEntity mic2;

    public MicEntity getMic2() {
        return mic2;
    }

    public MicEntity mic3;

    public MicEntity getMic3() {
        return mic3;
    }

    public MicEntity mic4;

    public MicEntity getMic4() {
        return mic4;
    }

    public MicEntity mic5;

    public MicEntity getMic5() {
        return mic5;
    }

    public MicEntity mic6;

    public MicEntity getMic6() {
        return mic6;
    }

    public MicEntity mic7;

    public MicEntity getMic7() {
        return mic7;
    }

    public MicEntity mic8;

    public MicEntity getMic8() {
        return mic8;
    }
}
