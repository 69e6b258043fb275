/*
 * Carries the state of a single seat for syncing: who is on it, the seat number as text, both mute
 * flags, the lock status and a flag marking whether the current user is on a normal mic. The class
 * has plain accessors plus a toString that covers every field.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MicSyncEntity extends BaseEntity {
    private String uid;
    /**
     * Held as a String, unlike MicLockStatusEntity and MicMuteStatusEntity, so it must be parsed
     * before any numeric comparison, as OnlineMicEntity.compareTo does.
     */
    private String micNum;
    private int isAnchorMute;
    private int isUserMute;
    //    lock_status 状态 1 锁麦
    private int lock_status;
    /**
     * Because this is a boolean with an is-prefixed getter, JavaBeans naming reads the property as
     * selfOnNormalMic.
     */
    private boolean isSelfOnNormalMic;


    public boolean isSelfOnNormalMic() {
        return isSelfOnNormalMic;
    }

    public void setSelfOnNormalMic(boolean selfOnNormalMic) {
        // Assigns without "this." because the parameter name is different from the field name.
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
        // Puts the String fields in quotes, so a null uid prints as uid='null' and can be told
        // apart from an empty string, which prints as uid=''.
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
