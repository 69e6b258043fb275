package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class GiftWallEntity {
    private String gift_num;
    private List<Object> wdl;
    private List<Object> ydl;

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public List<Object> getWdl() {
        return wdl;
    }

    public void setWdl(List<Object> wdl) {
        this.wdl = wdl;
    }

    public List<Object> getYdl() {
        return ydl;
    }

    public void setYdl(List<Object> ydl) {
        this.ydl = ydl;
    }
}
