package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class FrameMedalItemEntity {
    private int can_set;
    private String img;

    public int getCan_set() {
        return can_set;
    }

    public void setCan_set(int can_set) {
        this.can_set = can_set;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
