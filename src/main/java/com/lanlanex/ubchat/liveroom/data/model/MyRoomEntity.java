/*
 * Holds one room summary: its id, title, poster, status and hot value as strings, plus an owner
 * string and an int attribution. There are only plain accessors and no logic.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MyRoomEntity extends BaseEntity {

    private String hot_value;
    /**
     * A String here, while MyCollectionListEntity.CollectBean holds rid as an int.
     */
    private String rid;
    /**
     * Uses underscores, unlike CollectBean's phonehallposter and mobilelivetitle, so the two
     * classes cannot share one field mapping for these values.
     */
    private String phone_hall_poster;
    private String mobile_live_title;
    private String status;
    private String owner;
    /**
     * The only numeric field here; this class defines no meaning for its values.
     */
    private int attribution;

    public String getHot_value() {
        return hot_value;
    }

    public void setHot_value(String hot_value) {
        this.hot_value = hot_value;
    }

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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getAttribution() {
        return attribution;
    }

    public void setAttribution(int attribution) {
        this.attribution = attribution;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
