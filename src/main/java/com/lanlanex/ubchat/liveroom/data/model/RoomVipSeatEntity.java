/*
 * Stores one VIP seat entry for a room: two long money amounts, the vip_uid, nickname and
 * headimage values, and two end-time fields. RoomInfoEntity carries it as vipInfo, so
 * RoomInfoEntity.objectFromData fills it by matching JSON keys to these field names.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 专属跑车位
 */
public class RoomVipSeatEntity extends BaseEntity {

    private long my_money;

    private long vip_money;

    private int vip_uid;

    private String nickname;

    private String headimage;

    private int end_time;//天数  -- 过期为 0

    /**
     * A separate long field from end_time. Gson maps the keys end_time and endTime to different
     * fields, and setting one never changes the other, so readers must pick the one their data
     * actually fills.
     */
    private long endTime;
    public long getMy_money() {
        return my_money;
    }

    public void setMy_money(long my_money) {
        this.my_money = my_money;
    }

    public long getVip_money() {
        return vip_money;
    }

    public void setVip_money(long vip_money) {
        this.vip_money = vip_money;
    }

    public int getVip_uid() {
        return vip_uid;
    }

    public void setVip_uid(int vip_uid) {
        this.vip_uid = vip_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
