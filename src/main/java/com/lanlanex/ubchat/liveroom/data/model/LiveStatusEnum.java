/*
 * Three live-room states, each built with its integer code 0, 1 or 2.
 */
package com.lanlanex.ubchat.liveroom.data.model;

public enum LiveStatusEnum {
    NONE(0),
    LIVE(1),
    LIVE_END(2);

    private final int mStatus;

    LiveStatusEnum(int status) {
        mStatus = status;
    }
}
