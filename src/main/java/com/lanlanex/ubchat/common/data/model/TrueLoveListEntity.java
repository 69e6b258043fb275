/*
 * Wraps one list of RankListBean entries under rank_list with plain accessors; the list is null
 * rather than empty until set.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * Fan ranking of a host's true-love club.
 */
public class TrueLoveListEntity extends BaseEntity {
    private List<RankListBean> rank_list;

    public List<RankListBean> getRank_list() {
        return rank_list;
    }
    public void setRank_list(List<RankListBean> rank_list) {
        this.rank_list = rank_list;
    }
}
