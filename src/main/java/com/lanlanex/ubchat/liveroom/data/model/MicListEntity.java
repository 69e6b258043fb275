/*
 * Holds one snapshot of a room's mic state: a time value, mute flags, a user id, per-seat mute and
 * lock lists, the occupied seats, an apply count and an identity code. It extends BaseEntity and
 * has no logic beyond plain getters and setters. Each setter stores the reference it is given, and
 * each getter returns that same reference, so the three lists stay null until set and changes made
 * through a getter's list show up in this object.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class MicListEntity extends BaseEntity {
    /**
     * Stored as a long with no unit fixed here; nothing in this class compares or converts it.
     */
    private long time;
    //是否闭麦 0 开麦  1闭麦
    private int isAnchorMute;
    private String uid;
    /**
     * Each entry carries its own micNum, so seats are matched by that field rather than by list
     * position.
     */
    private List<MicMuteStatusEntity> muteList;
    /**
     * Spelled with a lowercase "l", unlike muteList, and the accessors keep that spelling
     * (getLocklist/setLocklist).
     */
    private List<MicLockStatusEntity> locklist;
    /**
     * isMute and user_mute are two separate ints; nothing here keeps them consistent with
     * isAnchorMute or with each other.
     */
    private int isMute;
    private int user_mute;
    /**
     * Sorting this list by natural order uses OnlineMicEntity.compareTo, which orders entries by
     * seat number parsed as an int.
     */
    private List<OnlineMicEntity> miclist;
    /**
     * A plain count; nothing here ties it to the size of any list.
     */
    private int applyNum;

    //身份 -1 未登录 0:普通用户   1:游客   2:主持   3:心动女神   4:男神
    private int user_iden;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public void setIsAnchorMute(int isAnchorMute) {
        this.isAnchorMute = isAnchorMute;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<MicMuteStatusEntity> getMuteList() {
        return muteList;
    }

    public void setMuteList(List<MicMuteStatusEntity> muteList) {
        this.muteList = muteList;
    }

    public List<MicLockStatusEntity> getLocklist() {
        return locklist;
    }

    public void setLocklist(List<MicLockStatusEntity> locklist) {
        this.locklist = locklist;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getUser_mute() {
        return user_mute;
    }

    public void setUser_mute(int user_mute) {
        this.user_mute = user_mute;
    }

    public List<OnlineMicEntity> getMiclist() {
        return miclist;
    }

    public void setMiclist(List<OnlineMicEntity> miclist) {
        this.miclist = miclist;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getUser_iden() {
        return user_iden;
    }

    public void setUser_iden(int user_iden) {
        this.user_iden = user_iden;
    }
}
