/*
 * Wraps a list of FindFriendListEntity items together with two int counters, all_slide_num and
 * all_like_num. It extends BaseEntity, so it is Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

public class FindFriendUserEntity extends BaseEntity {
    private List<FindFriendListEntity> list;
    private int all_slide_num;
    private int all_like_num;

    /**
     * Returns the stored list itself, or null if setList was never called. A caller that changes
     * the returned list changes this object's list.
     */
    public List<FindFriendListEntity> getList() {
        return list;
    }

    public void setList(List<FindFriendListEntity> list) {
        this.list = list;
    }

    public int getAll_slide_num() {
        return all_slide_num;
    }

    public void setAll_slide_num(int all_slide_num) {
        this.all_slide_num = all_slide_num;
    }

    public int getAll_like_num() {
        return all_like_num;
    }

    public void setAll_like_num(int all_like_num) {
        this.all_like_num = all_like_num;
    }
}
