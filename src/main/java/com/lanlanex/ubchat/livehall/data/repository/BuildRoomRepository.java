/*
 * Reuses HallRepository.postData, so each method posts the room data on code 200 and null on any
 * other code or on failure.
 */
package com.lanlanex.ubchat.livehall.data.repository;

/**
 * 匹配房间: the matched room (HotRoomEntity, null when none) is posted under the given key.
 */
public class BuildRoomRepository extends HallRepository {
    /**
     * Neither method reads this key; it is used only when a caller passes it in.
     */
    public static final String EVENT_KEY_MATCH_ROOM = "hall_match_room";

    public void matchHotRoom(String key) {
        postData(apiService.matchHotRoom(), key);
    }

    public void matchHeartBeat(String key) {
        postData(apiService.matchHeartBeat(), key);
    }
}
