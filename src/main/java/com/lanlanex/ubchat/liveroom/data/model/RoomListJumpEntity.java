/*
 * A mutable pair of room id and room type with setters, so it can be built by hand as well as
 * parsed.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RoomListJumpEntity {

    public String rid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Kept as a string. Compare it with equals, not with ==.
     */
    public String roomType;

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
