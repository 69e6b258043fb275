/*
 * Holds a purchase record made up of two user id strings and an end time kept as a long; it
 * extends BaseEntity and adds only plain accessors.
 */
package com.lanlanex.ubchat.common.data.model;

public class BuyTrueLoveEntity extends BaseEntity {


    private String uid;
    private String love_uid;
    /**
     * A primitive long, so it is 0 when no value was ever set.
     */
    private long endtime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLove_uid() {
        return love_uid;
    }

    public void setLove_uid(String love_uid) {
        this.love_uid = love_uid;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
