/*
 * Holds two CharmEntity rankings, room_rank and room_rank_month; either is null when the server
 * omits it.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class CharmListEntity {

    public List<CharmEntity> room_rank;

    public List<CharmEntity> getRoom_rank() {
        return room_rank;
    }

    public List<CharmEntity> room_rank_month;

    public List<CharmEntity> getRoom_rank_month() {
        return room_rank_month;
    }
}
