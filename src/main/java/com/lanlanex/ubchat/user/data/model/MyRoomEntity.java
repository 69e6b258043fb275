/*
 * Describes one room: its rid, status, title, poster, tag number, tag names, tag background and a
 * game tag, each with a getter and setter. The title and poster appear twice, once as
 * mobilelivetitle/phonehallposter and once as mobile_live_title/phone_hall_poster. Each pair is
 * two separate fields, and setting one does not change the other.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MyRoomEntity extends BaseEntity {

    private String rid;
    private String status;
    private String mobilelivetitle;
    private String phonehallposter;
    private String phone_hall_poster;
    private String mobile_live_title;
    /**
     * tag is an int code, while tag_name and tag_new_name are separate Strings; nothing here keeps
     * the three consistent.
     */
    private int tag;
    private String tag_name;
    private String tag_new_name;

    public String getTag_new_name() {
        return tag_new_name;
    }

    public void setTag_new_name(String tag_new_name) {
        this.tag_new_name = tag_new_name;
    }

    public String getTag_background() {
        return tag_background;
    }

    public void setTag_background(String tag_background) {
        this.tag_background = tag_background;
    }

    /**
     * Declared after its accessors; where a field sits in the source does not change how those
     * accessors behave.
     */
    private String tag_background;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGameTag() {
        return gameTag;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    /**
     * Also declared below its accessors, and like every String field here it starts null.
     */
    private String gameTag;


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


}
