/*
 * Serializable holder for a room's rid and room_type, both fixed at construction, plus an optional
 * uid.
 */
package com.lanlanex.ubchat.msg.data.model;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    private final int rid;
    private final int room_type;
    private String uid;

    public RoomInfo(int rid, int room_type, String uid) {
        this.rid = rid;
        this.room_type = room_type;
        this.uid = uid;
    }

    /**
     * The two-argument form leaves uid null, and with no setter it stays null for the object's
     * life.
     */
    public RoomInfo(int rid, int room_type) {
        this.rid = rid;
        this.room_type = room_type;
    }

    public int getRid() {
        return rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public String getUid() {
        return uid;
    }
}
