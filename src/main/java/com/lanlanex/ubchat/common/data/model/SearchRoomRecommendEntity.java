/*
 * Four strings with plain accessors and no logic, all null until set. rid and short_rid are
 * independent fields; nothing here derives one from the other, so each must be set on its own, and
 * a caller must pick which one it passes on.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A room suggested by search.
 */
public class SearchRoomRecommendEntity extends BaseEntity {
    private String rid;
    private String short_rid;
    private String phone_hall_poster;
    private String mobile_live_title;

    public String getRid() {
        return rid;
    }
    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getShort_rid() {
        return short_rid;
    }
    public void setShort_rid(String short_rid) {
        this.short_rid = short_rid;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }
    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public String getMobile_live_title() {
        return mobile_live_title;
    }
    public void setMobile_live_title(String mobile_live_title) {
        this.mobile_live_title = mobile_live_title;
    }
}
