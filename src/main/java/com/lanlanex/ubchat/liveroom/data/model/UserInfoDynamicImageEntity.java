/*
 * One image in a user's dynamic feed. It holds a thumbnail URL, a full image URL and an int type.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class UserInfoDynamicImageEntity {

    public int type;

    public int getType() {
        return type;
    }

    public String photothumburl;

    public String getPhotothumburl() {
        return photothumburl;
    }

    public String imageurl;

    public String getImageurl() {
        return imageurl;
    }
}
