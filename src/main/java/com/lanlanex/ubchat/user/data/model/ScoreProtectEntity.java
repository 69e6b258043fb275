/*
 * Holds a user id, the noble score removed, and the end time of protection against that removal,
 * all kept as Strings with getters and setters.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 降贵族分数
 */
public class ScoreProtectEntity extends BaseEntity {

    private String uid;    //用户id
    private String noble_score;    //减少的分数
    private String endtime;    //降贵族分数的保护时间

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getNoble_score() {
        return noble_score;
    }

    public void setNoble_score(String noble_score) {
        this.noble_score = noble_score;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Quotes only endtime; uid and noble_score print unquoted even though they are Strings.
     */
    @Override
    public String toString() {
        return "ScoreProtectEntity{" +
                "uid=" + uid +
                ", noble_score=" + noble_score +
                ", endtime='" + endtime + '\'' +
                '}';
    }
}
