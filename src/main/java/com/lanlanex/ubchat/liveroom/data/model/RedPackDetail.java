/*
 * Carries the details of one opened red pack: a coin total, a boolean flag, a long time value, and
 * the pack itself as a RedPackBean.DataBean. Reusing that record means it shares DataBean's fields
 * and printing rather than declaring its own.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class RedPackDetail extends BaseEntity {
    /**
     * coin      红包总价值
     * istruelove   是否是牛逼哄哄的
     * time       后台时间截
     * "info"    : info
     */
    private int coin;
    private boolean istruelove;
    private long time;
    /**
     * Shares the nested record type with RedPackBean, so any change to DataBean's fields also
     * changes what this object carries. It is null until setInfo is called.
     */
    private RedPackBean.DataBean info;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean getIstruelove() {
        return istruelove;
    }

    public void setIstruelove(boolean istruelove) {
        this.istruelove = istruelove;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RedPackBean.DataBean getInfo() {
        return info;
    }

    public void setInfo(RedPackBean.DataBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // The info part prints through DataBean.toString, or prints null when no info is set.
        return "RedPackDetail{" +
                ", coin=" + coin +
                ", istruelove=" + istruelove +
                ", time=" + time +
                ", info=" + info +
                '}';
    }
}
