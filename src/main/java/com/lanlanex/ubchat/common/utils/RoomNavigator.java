/*
 * navigateToRoom just forwards the context and room id to the enterRoom inherited from
 * RoomSwitcher.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

/**
 * Room entry under the name the hall pages use; RoomSwitcher does the work.
 */
public class RoomNavigator extends RoomSwitcher {

    public static void navigateToRoom(Context context, String roomId) {
        enterRoom(context, roomId);
    }
}
