/*
 * Holds an unchangeable room id and room type plus an optional uid, and can be stored through Java
 * serialization.
 */
package com.lanlanex.ubchat.user.data.model;

import java.io.Serializable;

//房间id，房间类型，用户id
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
     * Leaves uid null, and because uid has no setter, getUid always returns null for an instance
     * built here.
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
