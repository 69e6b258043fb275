/*
 * Gson model with a type string, a jump URL, an extra image field and an int id, each behind a
 * getter.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class BackInfoEntity {

    public String type;

    public String getType() {
        return type;
    }

    public String jump_url;

    public String getJump_url() {
        return jump_url;
    }

    public String img_extend;

    public String getImg_extend() {
        return img_extend;
    }

    public int id;

    public int getId() {
        return id;
    }
}
