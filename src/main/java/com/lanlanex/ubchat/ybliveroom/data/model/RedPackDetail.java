/*
 * Holds the result for one red packet: a coin amount, a truelove flag, a time value, and the
 * packet itself as a RedPackBean.RedPackItem in info. It is a plain holder whose toString embeds
 * info's own toString.
 */
package com.lanlanex.ubchat.ybliveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class RedPackDetail extends BaseEntity {

    private int coin;
    private boolean istruelove;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * The boolean getter uses a get prefix instead of is, so the accessor pair is
     * getIstruelove/setIstruelove.
     */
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

    private long time;
    /**
     * Null until set. Whatever RedPackItem is stored, including its default redStatus of -1, is
     * returned as is.
     */
    private RedPackBean.RedPackItem info;

    public RedPackBean.RedPackItem getInfo() {
        return info;
    }

    public void setInfo(RedPackBean.RedPackItem info) {
        this.info = info;
    }


    @Override
    public String toString() {
        return "RedPackDetail{" +
                ", coin=" + coin +
                ", istruelove=" + istruelove +
                ", time=" + time +
                ", info=" + info +
                '}';
    }
}
