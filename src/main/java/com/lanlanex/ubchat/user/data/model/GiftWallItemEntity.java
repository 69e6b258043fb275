/*
 * One gift on the wall: its image address, its name and num, with the count held as a string. Name
 * and count are writable so a screen can adjust an entry, while img_url stays as received.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class GiftWallItemEntity {
    private String img_url;
    private String name;
    private String num;

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
