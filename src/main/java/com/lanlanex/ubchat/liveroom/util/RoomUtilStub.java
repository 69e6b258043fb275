/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanlanex.ubchat.liveroom.util;

public class RoomUtilStub {
}
