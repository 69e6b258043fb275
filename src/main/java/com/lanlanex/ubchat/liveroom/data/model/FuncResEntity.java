/*
 * List item for a multi-type adapter. Gson or the setters fill name, type, res and two sort keys,
 * and getItemType maps type to an adapter view type.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class FuncResEntity implements MultiItemEntity {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * sortType1 and sortType2 are only stored; nothing here orders items by them.
     */
    public int sortType1;

    public int getSortType1() {
        return sortType1;
    }

    public void setSortType1(int sortType1) {
        this.sortType1 = sortType1;
    }

    public int res;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int sortType2;

    public int getSortType2() {
        return sortType2;
    }

    public void setSortType2(int sortType2) {
        this.sortType2 = sortType2;
    }

    /**
     * 菜单中的分组标题（type 0）为 1，功能项为 2
     */
    @Override
    public int getItemType() {
        // Any nonzero type, including negatives, gives 2; for example, type 0 gives 1 and type 5
        // gives 2.
        return type == 0 ? 1 : 2;
    }
}
