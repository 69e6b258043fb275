/*
 * Four strings and one int with plain accessors and no logic. input_val is stored next to
 * nickname, not derived from it, so a caller highlighting the match must find input_val within
 * nickname itself; user_room_status reads 0 when unset, the same as an explicit 0.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A user found by search, with the searched text for highlighting and whether the user is in a room.
 */
public class UserListSearchEntity extends BaseEntity {
    private String uid;
    private String nickname;
    private String headimage;
    private String input_val;
    private int user_room_status;

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }
    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getInput_val() {
        return input_val;
    }
    public void setInput_val(String input_val) {
        this.input_val = input_val;
    }

    public int getUser_room_status() {
        return user_room_status;
    }
    public void setUser_room_status(int user_room_status) {
        this.user_room_status = user_room_status;
    }
}
