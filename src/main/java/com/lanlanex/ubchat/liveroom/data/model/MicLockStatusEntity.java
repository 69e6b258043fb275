/*
 * Describes the lock state of one seat, identified by micNum, together with an isAnchorMute flag;
 * all three values are ints with plain accessors.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MicLockStatusEntity extends BaseEntity {
    private int isAnchorMute;
    /**
     * An int here, while MicSyncEntity and OnlineMicEntity hold micNum as a String, so matching
     * entries across them needs a conversion.
     */
    private int micNum;
    //    lock_status 状态 1 锁麦
    private int lock_status;

    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public void setIsAnchorMute(int isAnchorMute) {
        this.isAnchorMute = isAnchorMute;
    }

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public int getLock_status() {
        return lock_status;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }
}
