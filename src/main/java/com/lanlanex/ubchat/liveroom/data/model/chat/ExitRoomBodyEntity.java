/*
 * Parses, with Gson, a message body whose only declared field is the room count, read from a
 * top-level roomcount key; a missing key leaves 0.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class ExitRoomBodyEntity extends BaseMsgBodyEntity {

    /**
     * body : {"roomcount":0}
     */

    private int roomcount;

    public static ExitRoomBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, ExitRoomBodyEntity.class);
    }

    public int getRoomcount() {
        return roomcount;
    }

    public void setRoomcount(int roomcount) {
        this.roomcount = roomcount;
    }


}
