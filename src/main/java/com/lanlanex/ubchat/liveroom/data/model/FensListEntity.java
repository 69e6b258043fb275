package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class FensListEntity {

    public List<RankBean> room_rank;

    public List<RankBean> getRoom_rank() {
        return room_rank;
    }

    public List<RankBean> room_rank_month;

    public List<RankBean> getRoom_rank_month() {
        return room_rank_month;
    }

    /** 榜单中的一位用户：财富值 price 为数值 */
    public static class RankBean {
        public int uid;
        public String nickname;
        public String headimage;
        public int wealth_level;
        public long price;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public long getPrice() {
            return price;
        }
    }
}
