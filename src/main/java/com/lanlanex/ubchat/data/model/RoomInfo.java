/*
 * Holds one package-private rid string and has no accessors.
 */
package com.lanlanex.ubchat.data.model;

/**
 * 房间信息
 */
public class RoomInfo {
    String rid;
}
