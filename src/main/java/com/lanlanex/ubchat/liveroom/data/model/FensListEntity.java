/*
 * Holds two FensEntity rankings, room_rank and room_rank_month; either is null when the response
 * omits it.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class FensListEntity {

    public List<FensEntity> room_rank;

    public List<FensEntity> getRoom_rank() {
        return room_rank;
    }

    public List<FensEntity> room_rank_month;

    public List<FensEntity> getRoom_rank_month() {
        return room_rank_month;
    }

}
