/*
 * Read-only holder pairing a list of MineDressBean items with an integer active count. Neither
 * field has a setter, so both keep their defaults unless they are filled from outside these
 * methods.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class MineDressCategory extends BaseEntity {

    private List<MineDressBean> list;
    private int active_num;

    public List<MineDressBean> getList() {
        return list;
    }

    public int getActive_num() {
        return active_num;
    }

    @Override
    public String toString() {
        return "MineDressCategory{" +
                "list=" + list +
                ", active_num=" + active_num +
                '}';
    }
}
