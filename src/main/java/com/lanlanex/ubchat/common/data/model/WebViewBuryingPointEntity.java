/*
 * Plain holder for the one text, msg, that a web page hands over; nothing here checks or parses
 * it.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A statistics message that a web page sends.
 */
public class WebViewBuryingPointEntity extends BaseEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
