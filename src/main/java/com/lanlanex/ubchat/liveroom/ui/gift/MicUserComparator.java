/*
 * Comparator adapter so mic lists can be sorted by sort calls. The order comes entirely from
 * OnlineMicEntity's own compareTo.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;

import java.util.Comparator;

/**
 * Orders the gift panel's mic users by seat: the owner (-1), the host (0), then seats 1 to 8.
 */
public class MicUserComparator implements Comparator<OnlineMicEntity> {

    @Override
    public int compare(OnlineMicEntity o1, OnlineMicEntity o2) {
        return o1.compareTo(o2);
    }
}
