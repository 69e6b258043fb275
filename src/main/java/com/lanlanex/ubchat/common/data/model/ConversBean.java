/*
 * Holds a set of status values: heartbeat, friend, new and intimacy markers as strings, and block,
 * sex, vip, logout and room-tracking values as ints. Only getters and setters are provided, with
 * no checks. It does not extend BaseEntity, so it is not Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

public class ConversBean {
    /**
     * heartbeat, isFriend, isNew and intimacy are strings, so callers must compare them as text,
     * not as numbers or booleans.
     */
    private String heartbeat;
    private String isFriend;
    private String isNew;
    private String city;
    private String intimacy;
    /**
     * The int fields read 0 until set, so an unset value cannot be told apart from an explicit 0.
     */
    private int isBlack;
    private int sex;
    private int vip;
    private int logout;
    private int user_room_status;
    private int user_track_rid;
    private int room_type_track;

    /**
     * Accessors follow each field's own spelling, camelCase for isBlack and snake_case for
     * user_room_status, so property names match the field names.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getLogout() {
        return logout;
    }

    public void setLogout(int logout) {
        this.logout = logout;
    }

    public int getUser_room_status() {
        return user_room_status;
    }

    public void setUser_room_status(int user_room_status) {
        this.user_room_status = user_room_status;
    }

    public int getUser_track_rid() {
        return user_track_rid;
    }

    public void setUser_track_rid(int user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    public int getRoom_type_track() {
        return room_type_track;
    }

    public void setRoom_type_track(int room_type_track) {
        this.room_type_track = room_type_track;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
