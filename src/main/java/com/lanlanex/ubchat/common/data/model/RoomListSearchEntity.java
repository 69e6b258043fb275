/*
 * Describes one room entry in a search result list as a flat, serializable set of fields with
 * getter and setter pairs. Ids, status flags and display text are strings. The counts, hour_rank,
 * is_lock and creditlevel are ints that default to 0, and is_have_redpack is the only boolean. The
 * class adds no logic, so the meaning of each value is decided by the code that reads it.
 */
package com.lanlanex.ubchat.common.data.model;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field makes instances written before the change fail to deserialize.
 */
public class RoomListSearchEntity implements Serializable {

    private String uid;
    /**
     * rid and short_rid are two separate strings; short_rid is not derived from rid.
     */
    private String rid;
    private String nickname;
    private String headimage;
    private String headimage150;
    private String phone_hall_poster;
    private String mobilelivetitle;
    /**
     * recommend, status, sort and room_type are strings, so numeric comparisons need a parse, and
     * null must be handled first.
     */
    private String recommend;
    private String status;
    private String sort;
    private String room_type;
    private String short_rid;
    /**
     * usercount, fanscount and hotValue read 0 when missing, and cannot hold anything above
     * Integer.MAX_VALUE.
     */
    private int usercount;
    private int fanscount;
    private int hotValue;
    /**
     * The four tag strings are independent; tag_name and tag_new_name are both kept, and neither
     * replaces the other here.
     */
    private String tag;
    private String tag_name;
    private String tag_new_name;
    private String tag_background;
    private String gameTag;
    /**
     * is_lock is an int rather than a boolean like is_have_redpack, so callers decide what each
     * value means.
     */
    private int is_lock;
    /**
     * credit is a string while creditlevel is an int; this class does not tie the two together.
     */
    private String credit;
    private int creditlevel;
    /**
     * The three video strings are stored separately and never combined in this class.
     */
    private String video_domain;
    private String video_flow;
    private String video_line;
    /**
     * A boolean named with an is_ prefix yields the getter isIs_have_redpack; renaming the field
     * or the getter changes the accessor name that callers and any name-based mapping rely on.
     */
    private boolean is_have_redpack;
    private int hour_rank;

    private String input_val;//代表显示视频通话

    public String getShort_rid() {
        return short_rid;
    }

    public void setShort_rid(String short_rid) {
        this.short_rid = short_rid;
    }

    public String getInput_val() {
        return input_val;
    }

    public void setInput_val(String input_val) {
        this.input_val = input_val;
    }

    public int getHour_rank() {
        return hour_rank;
    }

    public void setHour_rank(int hour_rank) {
        this.hour_rank = hour_rank;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage150() {
        return headimage150;
    }

    public void setHeadimage150(String headimage150) {
        this.headimage150 = headimage150;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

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

    public String getGameTag() {
        return gameTag;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public String getVideo_line() {
        return video_line;
    }

    public void setVideo_line(String video_line) {
        this.video_line = video_line;
    }

    public boolean isIs_have_redpack() {
        return is_have_redpack;
    }

    public void setIs_have_redpack(boolean is_have_redpack) {
        this.is_have_redpack = is_have_redpack;
    }
}
