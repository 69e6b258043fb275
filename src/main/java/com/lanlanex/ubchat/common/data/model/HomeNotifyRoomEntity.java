/*
 * Three string fields of an invitation, with getters and setters.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A room invitation pushed to the home screen: room, its kind and the inviter.
 */
public class HomeNotifyRoomEntity extends BaseEntity {
    private String rid;
    /**
     * room_type is text; callers read its values, and nothing here checks them.
     */
    private String room_type;
    /**
     * uid is a String, like rid.
     */
    private String uid;

    public String getRid() {
        return rid;
    }
    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRoom_type() {
        return room_type;
    }
    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
}
