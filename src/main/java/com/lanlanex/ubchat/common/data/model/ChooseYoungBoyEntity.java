/*
 * Holds two boolean flags for the youngsters mode, both false until set. It implements
 * Serializable directly instead of extending BaseEntity.
 */
package com.lanlanex.ubchat.common.data.model;

import java.io.Serializable;

public class ChooseYoungBoyEntity implements Serializable {

    private boolean is_open_youngsters;// 是否开启青少年模式
    /**
     * Independent of is_open_youngsters; setting one leaves the other unchanged.
     */
    private boolean is_show_youngsters;

    public boolean isIs_open_youngsters() {
        return is_open_youngsters;
    }

    public void setIs_open_youngsters(boolean is_open_youngsters) {
        this.is_open_youngsters = is_open_youngsters;
    }

    public boolean isIs_show_youngsters() {
        return is_show_youngsters;
    }

    public void setIs_show_youngsters(boolean is_show_youngsters) {
        this.is_show_youngsters = is_show_youngsters;
    }
}
