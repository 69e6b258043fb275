/*
 * Holds the spring contest panel state. rank_data and pk_data are separate nested objects.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * 春季赛事面板数据：赛程类型（选拔 / 晋级 / PK）、状态与剩余时间，以及排名或 PK 双方。
 */
public class SpringSportEntity {

    public int type;
    public int status;
    public String schedule_name;
    /**
     * Declared as long, so a large remaining time does not overflow.
     */
    public long remain_times;
    /**
     * Either of these two objects may be null when its key is missing from the JSON. Check before
     * reading.
     */
    public RankData rank_data;
    public SpringPkData pk_data;

    /** 当前排名及与上一名的差距 */
    public static class RankData {
        public int rank;
        public long diff_score;
    }

    /** PK 双方的房间、头像与分数 */
    public static class SpringPkData {
        public String src_headimage;
        public String dst_headimage;
        public String src_name;
        public String dst_name;
        public long src_score;
        public long dst_score;
        public int state;
    }
}
