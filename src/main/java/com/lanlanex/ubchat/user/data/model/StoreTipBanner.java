/*
 * An unchangeable banner entry built in one constructor call from a time, a user name, an image
 * and an item name. Every field is final, so a changed entry needs a new instance.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 商店弹幕数据-------------------------------------
 */
public class StoreTipBanner extends BaseEntity {
    private final String time;
    private final String userName;
    private final String img;
    private final String name;

    /**
     * Stores the arguments exactly as given, with no null or format checks; time is kept as a
     * String.
     */
    public StoreTipBanner(String time, String userName, String img, String name) {
        this.time = time;
        this.userName = userName;
        this.img = img;
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "StoreTipBanner{" +
                "time='" + time + '\'' +
                ", userName='" + userName + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
