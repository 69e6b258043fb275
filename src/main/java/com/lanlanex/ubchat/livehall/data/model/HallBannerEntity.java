/*
 * Five read-only strings with no setters; because focus_kind is a string, callers match "0" as
 * text rather than as a number.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * 大厅轮播图: focus_kind "0" opens focus_link_url as H5, otherwise enters room focus_rid.
 */
public class HallBannerEntity {
    private String focus_kind;
    private String focus_link_url;
    private String focus_title;
    private String focus_rid;
    private String focus_img;

    public String getFocus_kind() {
        return focus_kind;
    }

    public String getFocus_link_url() {
        return focus_link_url;
    }

    public String getFocus_title() {
        return focus_title;
    }

    public String getFocus_rid() {
        return focus_rid;
    }

    public String getFocus_img() {
        return focus_img;
    }
}
