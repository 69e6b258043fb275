/*
 * Extends UserEntity with five extra int fields, each with a plain getter and setter; nothing is
 * derived or checked. The is_ values are ints, so a value other than 0 or 1 is stored as given,
 * and an unset field reads as 0.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.UserEntity;

public class UserInfoEntity extends UserEntity {

    /**
     * followNum is camelCase, unlike the snake_case fields beside it, so any name-based mapping
     * must use this exact spelling.
     */
    private int followNum;

    private int is_banspeek;

    private int noble_entrance;

    private int love_fans;

    private int is_love;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getIs_banspeek() {
        return is_banspeek;
    }

    public void setIs_banspeek(int is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    public int getNoble_entrance() {
        return noble_entrance;
    }

    public void setNoble_entrance(int noble_entrance) {
        this.noble_entrance = noble_entrance;
    }

    public int getLove_fans() {
        return love_fans;
    }

    public void setLove_fans(int love_fans) {
        this.love_fans = love_fans;
    }

    public int getIs_love() {
        return is_love;
    }

    public void setIs_love(int is_love) {
        this.is_love = is_love;
    }
}
