/*
 * Holds the status of one wheel-game entry: two long times, a string id and an int result flag,
 * each with plain accessors.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * Description : 获取转盘游戏
 */
public class GameStatusEntity extends BaseEntity{
    /**
     * Both times are longs, so either seconds or milliseconds fit; this class does no unit
     * conversion between them.
     */
    private long endtime	;//参与时间
    private String rid	;//参与用户
    private long lucktime;//【服务器器时间戳】	剩余结束时间
    private int isluck	;//是否中奖 0 参与中  1中奖

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getLucktime() {
        return lucktime;
    }

    public void setLucktime(long lucktime) {
        this.lucktime = lucktime;
    }

    public int getIsluck() {
        return isluck;
    }

    public void setIsluck(int isluck) {
        this.isluck = isluck;
    }
}
