/*
 * Countdown body parsed with utilcode's GsonUtils, holding a socket type code and a countdown
 * value.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.blankj.utilcode.util.GsonUtils;

public class TimeUpdateBodyEntity extends BaseMsgBodyEntity {

    public static TimeUpdateBodyEntity objectFromData(String str) {
        return GsonUtils.fromJson(str, TimeUpdateBodyEntity.class);
    }

    private int socketType;
    private long countdown;

    public int getType() {
        return socketType;
    }

    public long getCountdown() {
        return countdown;
    }

    /**
     * True only when socketType is 1; getType returns the same raw code, so a type of 2 makes this
     * false.
     */
    public boolean isPkTimeUpdate() {
        return socketType == 1;
    }
}
