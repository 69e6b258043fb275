/*
 * Pairs an int flag, is_true, with the room id string into_room. An int never set reads 0, which
 * differs from the value 1 the class comment gives for forcing, so a missing flag never forces
 * entry.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Whether the app must take the user into a room at start (is_true 1) and which room.
 */
public class IsForceIntoRoomEntity extends BaseEntity {
    private int is_true;
    private String into_room;

    public int getIs_true() {
        return is_true;
    }
    public void setIs_true(int is_true) {
        this.is_true = is_true;
    }

    public String getInto_room() {
        return into_room;
    }
    public void setInto_room(String into_room) {
        this.into_room = into_room;
    }
}
