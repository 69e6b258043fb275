/*
 * Holds room-related values: a long hot value, an int status and tracked room id, and strings for
 * a shown room id, a live title and a poster. It has only getters and setters and does not
 * implement Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

public class FriendRoomInfo {
    /**
     * This is a long, so hot values beyond the int range still fit.
     */
    private long room_hot_value;
    private int user_room_status;
    /**
     * user_track_rid is an int, and user_track_show_rid is a separate String. Setting one does not
     * update the other.
     */
    private int user_track_rid;
    private String user_track_show_rid;
    private String room_mobile_live_title;
    private String room_phone_hall_poster;


    public String getUser_track_show_rid() {
        return user_track_show_rid;
    }

    public void setUser_track_show_rid(String user_track_show_rid) {
        this.user_track_show_rid = user_track_show_rid;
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

    public String getRoom_phone_hall_poster() {
        return room_phone_hall_poster;
    }

    public void setRoom_phone_hall_poster(String room_phone_hall_poster) {
        this.room_phone_hall_poster = room_phone_hall_poster;
    }

    public String getRoom_mobile_live_title() {
        return room_mobile_live_title;
    }

    public void setRoom_mobile_live_title(String room_mobile_live_title) {
        this.room_mobile_live_title = room_mobile_live_title;
    }

    public long getRoom_hot_value() {
        return room_hot_value;
    }

    public void setRoom_hot_value(long room_hot_value) {
        this.room_hot_value = room_hot_value;
    }
}
