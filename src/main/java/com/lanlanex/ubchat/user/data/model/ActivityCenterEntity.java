/*
 * Holds an image string and an int state. Neither has a setter, so both keep their parsed values:
 * null or 0 when absent.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class ActivityCenterEntity {
    private String act_img;
    private int state;

    public String getAct_img() {
        return act_img;
    }

    public int getState() {
        return state;
    }
}
