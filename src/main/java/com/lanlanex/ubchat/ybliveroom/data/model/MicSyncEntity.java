/*
 * Holds one microphone-seat sync record: which user (uid) is on which seat (micNum), the anchor
 * and user mute values, a lock status, and a client-side flag for whether the current user sits on
 * a normal seat. It is a plain holder built on BaseEntity, read and written through getters and
 * setters, and toString prints every field for logging.
 */
package com.lanlanex.ubchat.ybliveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MicSyncEntity extends BaseEntity {

    private String uid;
    private String micNum;
    private int isAnchorMute;
    private int isUserMute;

    /**
     * Unlike the camelCase fields, this one keeps its underscore, and its accessors are named
     * getLock_status and setLock_status to match.
     */
    private int lock_status;

    private boolean isSelfOnNormalMic;//当前用户是否处于普通麦位


    public boolean isSelfOnNormalMic() {
        return isSelfOnNormalMic;
    }

    public void setSelfOnNormalMic(boolean selfOnNormalMic) {
        isSelfOnNormalMic = selfOnNormalMic;
    }

    public int getLock_status() {
        return lock_status;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMicNum() {
        return micNum;
    }

    public void setMicNum(String micNum) {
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
        return "MicSyncEntity{" +
                "uid='" + uid + '\'' +
                ", micNum='" + micNum + '\'' +
                ", isAnchorMute=" + isAnchorMute +
                ", isUserMute=" + isUserMute +
                ", lock_status=" + lock_status +
                ", isSelfOnNormalMic=" + isSelfOnNormalMic +
                '}';
    }
}
