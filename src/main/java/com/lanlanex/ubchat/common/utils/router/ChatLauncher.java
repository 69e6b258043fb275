/*
 * Static room and page routes: entering a room goes through RoomSwitcher with the application
 * context from CommUtils, and the rest forward to CcProxy.
 */
package com.lanlanex.ubchat.common.utils.router;

import android.os.Bundle;

import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Room and page routes used by the plan-list web page; each hands on to RoomSwitcher or CcProxy.
 */
public class ChatLauncher {

    public static void enterRoom(String roomId, Object roomCreator) {
        // roomCreator is not passed on; only roomId reaches RoomSwitcher.
        RoomSwitcher.enterRoom(CommUtils.getContext(), roomId);
    }

    public static void submitRoomPassword(String roomId, String password, String eventKey) {
        CcProxy.verifyRoomPassword(roomId, password, eventKey);
    }

    public static void leaveRoom() {
        CcProxy.exitLiveRoomLogin();
    }

    public static void closeRoom(int roomId, int type) {
        // Both arguments are dropped, so this does the same as leaveRoom.
        CcProxy.exitLiveRoomLogin();
    }

    public static void clearRoomData() {
        // Dismisses the float window through CcProxy.goDismissFloat; nothing else is cleared here.
        CcProxy.goDismissFloat();
    }

    public static void openUserProfile(String uid) {
        CcProxy.startOtherUserInfo(uid);
    }

    public static void openWebPage(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }
}
