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

    public List<Object> getWdl() {
        return wdl;
    }

    public List<Object> getYdl() {
        return ydl;
    }
}
