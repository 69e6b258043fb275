/*
 * Holds one ranking row and extends BaseEntity with plain fields and accessors.
 * TrueLoveFensListAdapter reads headimage, nickname, str, start_str, badge_title and love_level to
 * draw a row. The other fields are carried alongside for other code to read.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * 描述:排行的bean
 */
public class RankListBean extends BaseEntity {
    private String uid;
    private String nickname;
    private String headimage;
    /**
     * Text displayed in the tv_intimacy_month view of the ranking row.
     */
    private String str;
    private String badge_title;
    /**
     * Stored as a String here, while TrueLoveInfoEntity.UserDataBean stores its is_spo as an int,
     * so the two cannot be compared directly without conversion.
     */
    private String is_spo;
    private String expire_str;
    private String is_expire;
    private String start_time;
    /**
     * Text displayed in the tv_day_number view; start_time is kept separately, and this is the
     * field the row shows.
     */
    private String start_str;
    /**
     * 经验值 等级用
     */
    private int exper;

    /**
     * A primitive int, so an unset level is 0, and the adapter then passes "0" to LevelUtils.
     */
    private int love_level;

    public String getIs_spo() {
        return is_spo;
    }

    public void setIs_spo(String is_spo) {
        this.is_spo = is_spo;
    }

    public String getExpire_str() {
        return expire_str;
    }

    public void setExpire_str(String expire_str) {
        this.expire_str = expire_str;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLove_level() {
        return love_level;
    }

    public void setLove_level(int love_level) {
        this.love_level = love_level;
    }

    public String getBadge_title() {
        return badge_title;
    }

    public void setBadge_title(String badge_title) {
        this.badge_title = badge_title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_str() {
        return start_str;
    }

    public void setStart_str(String start_str) {
        this.start_str = start_str;
    }

    public int getExper() {
        return exper;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
