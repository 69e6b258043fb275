/*
 * Carries three values, an int rank and the strings socre_gaps and rank_url, through plain getters
 * and setters with no checks or derived values; rank reads 0 and the strings null until set.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class HourRankInfo extends BaseEntity {

    private int rank;
    private String socre_gaps;
    private String rank_url;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSocre_gaps() {
        return socre_gaps;
    }

    public void setSocre_gaps(String socre_gaps) {
        this.socre_gaps = socre_gaps;
    }

    public String getRank_url() {
        return rank_url;
    }

    public void setRank_url(String rank_url) {
        this.rank_url = rank_url;
    }
}
