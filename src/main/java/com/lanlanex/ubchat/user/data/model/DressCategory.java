/*
 * Page of DressBean entries extending BaseEntity, with count, total_page, now_page and a second
 * list, new_list. It has getters only, so its own methods never change a value; unset lists read
 * null and unset counts read 0.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class DressCategory extends BaseEntity {

    private int count;
    private int total_page;
    private int now_page;
    private List<DressBean> list;
    private List<DressBean> new_list;

    public List<DressBean> getList() {
        return list;
    }

    public List<DressBean> getNew_list() {
        return new_list;
    }

    public int getCount() {
        return count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    /**
     * new_list is left out, so two pages differing only in new_list print the same.
     */
    @Override
    public String toString() {
        return "DressCategory{" +
                "list=" + list +
                ", count=" + count +
                ", total_page=" + total_page +
                ", now_page=" + now_page +
                '}';
    }
}
