/*
 * Read-only view of a popup item: each field has a getter, but there are no setters and no
 * constructor assigns them, so nothing in this class gives any field a value.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.Arrays;

/**
 * 话题弹出
 */
public class ActivityRunway extends BaseEntity {

    private String headimage; //头像
    private String content; //内容
    private String[] highlight;//消息串数组（增加值）
    private String link;    //链接地址
    private String linkTitle;//链接标题
    private int linkType; //链接类型
    private String title; //标题

    public String getHeadimage() {
        return headimage;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored array itself, so writes to it change this object; it is null when unset.
     */
    public String[] getHighlight() {
        return highlight;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * headimage is left out, linkType is wrapped in quotes even though it is an int, and
     * Arrays.toString prints a null highlight as null.
     */
    @Override
    public String toString() {
        return "ActivityRunway{" +
                "content='" + content + '\'' +
                ", highlight=" + Arrays.toString(highlight) +
                ", link='" + link + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", linkType='" + linkType + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
