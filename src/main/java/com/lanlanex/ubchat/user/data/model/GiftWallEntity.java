/*
 * A user's gift wall: gift_num as a string and two lists of GiftWallItemEntity, wdl and ydl, all
 * read-only. Either list is null until it is set, so callers should check before iterating.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class GiftWallEntity {
    private String gift_num;
    private List<GiftWallItemEntity> wdl;
    private List<GiftWallItemEntity> ydl;

    public String getGift_num() {
        return gift_num;
    }

    public List<GiftWallItemEntity> getWdl() {
        return wdl;
    }

    public List<GiftWallItemEntity> getYdl() {
        return ydl;
    }
}
