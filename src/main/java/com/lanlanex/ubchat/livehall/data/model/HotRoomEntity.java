package com.lanlanex.ubchat.livehall.data.model;

/**
 * 匹配到的房间; an empty rid means no room was matched.
 */
public class HotRoomEntity {
    public String rid;
}
