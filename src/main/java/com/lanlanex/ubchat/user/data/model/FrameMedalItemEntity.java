/*
 * One frame or medal entry: an image address and can_set, an int flag. Neither has a setter, so
 * both are read as received.
 */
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

    public String getImg() {
        return img;
    }
}
