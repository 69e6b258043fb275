package com.lanlanex.ubchat.user.ui.fragment.detail_data;

/**
 * One gift on a profile's gift wall: name, count, picture and whether it is lit.
 */
public class UserDetailsGiftWallEntity {
    private String name;
    private String num;
    private String img_url;
    private int is_lighting;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_lighting() {
        return is_lighting;
    }
}
