/*
 * Four public fields and no methods; usercount is an int, so it defaults to 0.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * A room of the 心动 (beckoning) room list.
 */
public class XwRoomListEntity {
    public String rid;
    public String mobile_live_title;
    public String phone_hall_poster;
    public int usercount;
}
