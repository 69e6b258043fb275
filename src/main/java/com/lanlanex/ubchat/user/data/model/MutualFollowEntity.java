/*
 * One page of mutual-follow results: the MutualFollowBean list plus the num, page and pagesize
 * integers, all read-only. getPageSize reads the lowercase pagesize field.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class MutualFollowEntity extends BaseEntity {
    private List<MutualFollowBean> list;
    private int num;
    private int page;
    private int pagesize;

    public List<MutualFollowBean> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pagesize;
    }


}
