/*
 * Message body built from JSON by objectFromData with a default Gson, so the JSON keys must match
 * the field names exactly (redtype, show_time, red_show_time). Missing keys leave the ints at 0
 * and redtype null.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

/**
 * 红包开始-透传
 */
public class ShowRedPackBodyEntity extends BaseMsgBodyEntity {

    private String redtype;
    private int show_time;
    private int red_show_time;

    public String getRedtype() {
        return redtype;
    }

    public void setRedtype(String redtype) {
        this.redtype = redtype;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public int getRed_show_time() {
        return red_show_time;
    }

    public void setRed_show_time(int red_show_time) {
        this.red_show_time = red_show_time;
    }

    /**
     * Returns null for null input and throws Gson's JsonSyntaxException on malformed JSON; a new
     * Gson is built on every call.
     */
    public static ShowRedPackBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, ShowRedPackBodyEntity.class);
    }


    /**
     * redtype is printed without quotes, so a null and the text null look the same here.
     */
    @Override
    public String toString() {
        return "ShowRedPackBodyEntity{" +
                "redtype=" + redtype +
                ", show_time=" + show_time +
                ", red_show_time=" + red_show_time +
                '}';
    }
}
