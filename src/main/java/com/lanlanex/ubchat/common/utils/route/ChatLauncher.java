/*
 * Static room routes backed by two static fields: open(roomsJson, position) picks one room from a
 * JSON array, records it as the current room and opens it, while saveRoom stores a room that
 * rejoinRoom reopens until clearSavedRoom is called.
 */
package com.lanlanex.ubchat.common.utils.route;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Room routes of the friend hall: opens a room, and remembers the last room (as JSON) so it can be
 * joined again.
 */
public class ChatLauncher {

    private static String savedRoomJson;
    private static String currentRoomJson;

    public static void open(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }

    /**
     * roomsJson: the selectable rooms as JSON; position: the one picked.
     */
    public static void open(String roomsJson, int position) {
        String roomJson;
        try {
            // JSONArray.get throws JSONException for a bad index or malformed text, and the method
            // then returns without opening anything.
            roomJson = new JSONArray(roomsJson).get(position).toString();
        } catch (JSONException e) {
            return;
        }
        currentRoomJson = roomJson;
        CcProxy.startRoomActivity(roomJson);
    }

    public static void saveRoom(String roomJson) {
        savedRoomJson = roomJson;
    }

    public static void clearSavedRoom() {
        savedRoomJson = null;
    }

    public static void clearCurrentRoom() {
        currentRoomJson = null;
    }

    public static void rejoinRoom() {
        // Does nothing when no room was saved, or after clearSavedRoom.
        if (savedRoomJson != null) {
            CcProxy.startRoomActivity(savedRoomJson);
        }
    }
}
