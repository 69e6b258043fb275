/*
 * Flat Gson model of one ranking row, with public fields and getters and no logic.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * 心动榜的一位用户：头像、头像框、昵称与心动值。
 */
public class BeckoningRankEntity {

    public String uid;
    public String nickname;
    public String headimage;
    public String avatar_frame;
    /**
     * frame_ratio, wealth_level and is_new_user are primitives, so a missing key reads 0 rather
     * than null.
     */
    public float frame_ratio;
    /**
     * price is text, so sorting or summing needs parsing first.
     */
    public String price;
    public int wealth_level;
    public int is_new_user;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public String getPrice() {
        return price;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public int getIs_new_user() {
        return is_new_user;
    }
}
