/*
 * One record in the sent red pack log. Every field, the amounts and addtime included, is a raw
 * string.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class SendRedPackLogEntity {

    public String status;

    public String getStatus() {
        return status;
    }

    /**
     * Amounts come as strings. Parse them before any sum or comparison.
     */
    public String surplus_price;

    public String getSurplus_price() {
        return surplus_price;
    }

    public String addtime;

    public String getAddtime() {
        return addtime;
    }

    public String room_name;

    public String getRoom_name() {
        return room_name;
    }

    public String price;

    public String getPrice() {
        return price;
    }
}
