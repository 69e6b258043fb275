/*
 * Two strings, username and head_img, with plain get and set pairs and no validation; either reads
 * null until set.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A suggested user name and avatar.
 */
public class RandomNameHeadEntity extends BaseEntity {
    private String username;
    private String head_img;

    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_img() {
        return head_img;
    }
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
