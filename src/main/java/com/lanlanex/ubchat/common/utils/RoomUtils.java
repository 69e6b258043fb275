/*
 * Inherits room entry from RoomSwitcher and adds ChatLauncher, whose calls each forward one step
 * to CcProxy.
 */
package com.lanlanex.ubchat.common.utils;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import java.util.List;

/**
 * Room entry (RoomSwitcher) plus the room-list launcher calls in ChatLauncher.
 */
public class RoomUtils extends RoomSwitcher {

    public static class ChatLauncher {

        /**
         * roomJson: the room as JSON (see AssetUtils.convert); rooms: the list it was picked from.
         */
        public static void enterRoom(String roomJson, List<?> rooms) {
            // This is a static method of the nested class, so it does not clash with the enterRoom
            // that RoomUtils inherits.
            CcProxy.startRoomActivity(roomJson);
        }

        /**
         * Opens the room through the same CcProxy call as enterRoom.
         */
        public static void enterLockedRoom(String roomJson) {
            CcProxy.startRoomActivity(roomJson);
        }

        public static void exitRoom() {
            CcProxy.exitLiveRoomLogin();
        }

        public static void hideFloatView() {
            CcProxy.goDismissFloat();
        }

        public static void resumeRoom() {
            CcProxy.startFloatView();
        }
    }
}
