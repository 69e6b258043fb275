/*
 * Pairs two red-pack snapshots of the same RedPackBean shape, one held as truelove and one as
 * welfare. Each is stored and returned as given and may be null, and toString prints both through
 * RedPackBean.toString.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class RoomRedPackEntity extends BaseEntity {

    private RedPackBean truelove;
    private RedPackBean welfare;

    public RedPackBean getTruelove() {
        return truelove;
    }

    public void setTruelove(RedPackBean truelove) {
        this.truelove = truelove;
    }

    public RedPackBean getWelfare() {
        return welfare;
    }

    public void setWelfare(RedPackBean welfare) {
        this.welfare = welfare;
    }

    @Override
    public String toString() {
        return "RoomRedPackEntity{" +
                "truelove=" + truelove +
                ", welfare=" + welfare +
                '}';
    }
}
