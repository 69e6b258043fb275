/*
 * Either a header row or an item row with a title and a resource, for a sectioned adapter.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 主持工具面板的一项（或分组标题）：标题与图标资源。
 */
public class HostUtilsEntity extends SectionEntity<Object> {

    private String title;
    private int res;

    public HostUtilsEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HostUtilsEntity(String title, int res) {
        // Item rows pass null as the section payload, and header rows keep title null and res 0.
        super(null);
        this.title = title;
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public int getRes() {
        return res;
    }
}
