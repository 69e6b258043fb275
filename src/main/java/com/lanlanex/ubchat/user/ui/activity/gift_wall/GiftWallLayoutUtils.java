/*
 * Two static helpers for the gift wall label row: a dp-to-pixel conversion, and a linear scan that
 * picks the item whose recorded distance to the row's center is smallest.
 */
package com.lanlanex.ubchat.user.ui.activity.gift_wall;

import android.content.Context;

import java.util.List;

/**
 * Gift wall label row helpers: dp to px, and picking the label closest to the row's center.
 */
public class GiftWallLayoutUtils {

    /** A label position and the distance of its center to the row's center line. */
    public static class CenterViewItem {
        public final int position;
        public final int distance;

        public CenterViewItem(int position, int distance) {
            this.position = position;
            this.distance = distance;
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 is 27.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The item with the smallest distance (the first of equals). */
    public static CenterViewItem findNearestItem(List<CenterViewItem> items) {
        // The list must hold at least one item, because get(0) throws on an empty list.
        CenterViewItem nearest = items.get(0);
        for (CenterViewItem item : items) {
            if (item.distance < nearest.distance) {
                nearest = item;
            }
        }
        return nearest;
    }
}
