/*
 * Keeps two static lookup tables from tab name to bus key, filled by the put methods and read by
 * the getters, so a tab and its listeners can share keys without passing them around. A key must
 * be put before it is read. The shared Converter turns a home index into its list of recommended
 * rooms.
 */
package com.lanlanex.ubchat.livehall.helper;

import com.lanlanex.ubchat.livehall.data.model.HomeIndexEntity;
import com.lanlanex.ubchat.livehall.data.model.HomeRoomEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-tab bus keys of the hall room lists (the tab key carries the lock status, the tab+position
 * key the enter-room result), and the conversion of the home index into the room list.
 */
public class HallRoomConverter {
    /**
     * Static and unsynchronized: entries last as long as the process, and a later put for the same
     * tab replaces the earlier key.
     */
    private static final Map<String, String> lockStatusKeys = new HashMap<>();
    private static final Map<String, String> enterRoomKeys = new HashMap<>();

    public static final Converter converter = new Converter();

    public static void putTabEventKey(String tabName, String key) {
        lockStatusKeys.put(tabName, key);
    }

    public static void putTabPositionEventKey(String tabName, String key) {
        enterRoomKeys.put(tabName, key);
    }

    /**
     * Returns null for a tab whose key was never put, and likewise in getEnterRoomKey.
     */
    public static String getLockStatusKey(String tabName) {
        return lockStatusKeys.get(tabName);
    }

    public static String getEnterRoomKey(String tabName) {
        return enterRoomKeys.get(tabName);
    }

    public static class Converter {
        /** The recommended rooms of the index, in order. */
        public List<HomeRoomEntity> convert(HomeIndexEntity entity) {
            List<HomeRoomEntity> rooms = new ArrayList<>();
            // A null index or a null recommendation list gives an empty list rather than null, so
            // callers can iterate the result directly.
            if (entity != null && entity.recommendRoom != null) {
                rooms.addAll(entity.recommendRoom);
            }
            return rooms;
        }
    }
}
