/*
 * Four string fields with getters and setters and no logic.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A room recommended at start: id, poster, title and heat.
 */
public class ChooseRecommendRoomEntity extends BaseEntity {
    /**
     * rid is the room's id, held as a string.
     */
    private String rid;
    private String phone_hall_poster;
    private String mobile_live_title;
    /**
     * hot_value is text, so ordering rooms by heat needs parsing: compared as strings, "10" sorts
     * before "9".
     */
    private String hot_value;

    public String getRid() {
        return rid;
    }
    public void setRid(String rid) {
        this.rid = rid;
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

    public String getHot_value() {
        return hot_value;
    }
    public void setHot_value(String hot_value) {
        this.hot_value = hot_value;
    }
}
