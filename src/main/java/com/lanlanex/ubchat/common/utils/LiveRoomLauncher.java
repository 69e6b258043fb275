package com.lanlanex.ubchat.common.utils;

/**
 * Room entry used by the friend hall; RoomSwitcher does the work.
 */
public class LiveRoomLauncher extends RoomSwitcher {
}
