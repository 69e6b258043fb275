/*
 * Static helper for room-list heat counts; formatCount passes the count straight to
 * RoomUtils.formatCountWan.
 */
package com.lanlanex.ubchat.liveroom.util;

/**
 * 房间列表的热度数值缩写（万）。
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String formatCount(long count) {
        return RoomUtils.formatCountWan(count);
    }
}
