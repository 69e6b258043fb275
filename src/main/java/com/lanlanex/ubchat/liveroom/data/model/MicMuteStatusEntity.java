/*
 * Describes the mute state of one seat, keeping the anchor-side and user-side flags separate, and
 * gives a toString for logging.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MicMuteStatusEntity extends BaseEntity {
    private int micNum;
    private int isAnchorMute;
    /**
     * Kept apart from isAnchorMute; nothing here combines the two into a single muted or unmuted
     * state.
     */
    private int isUserMute;

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public void setIsAnchorMute(int isAnchorMute) {
        this.isAnchorMute = isAnchorMute;
    }

    public int getIsUserMute() {
        return isUserMute;
    }

    public void setIsUserMute(int isUserMute) {
        this.isUserMute = isUserMute;
    }

    @Override
    public String toString() {
        // Prints all three fields, for example MicMuteStatusEntity{micNum=2, isAnchorMute=0,
        // isUserMute=1}.
        return "MicMuteStatusEntity{" +
                "micNum=" + micNum +
                ", isAnchorMute=" + isAnchorMute +
                ", isUserMute=" + isUserMute +
                '}';
    }
}
