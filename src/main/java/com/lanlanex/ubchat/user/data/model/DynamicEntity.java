/*
 * Holds one post for a list: text, counters, flags, untyped media lists and a nested InfoBean for
 * its poster. A voicePlaying flag lives only in memory. Counters and flags are ints, except num,
 * replynum and dynamic_num, which are strings.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicEntity {
    private String activity_title;
    private String content;
    private String cover_url;
    private String dynamic_num;
    private String dynamicid;
    private InfoBean info;
    private String intro;
    private String is_filter;
    /**
     * is_follow, is_praise and is_sticky are ints and 0 when absent. Follow and praise have
     * setters, so a caller can change them on the item, e.g. from 0 to 1.
     */
    private int is_follow;
    private int is_praise;
    private int is_sticky;
    /**
     * Marked transient, so Java serialization and Gson's defaults leave it out. It starts false on
     * each new instance and is changed only through setVoicePlaying.
     */
    private transient boolean voicePlaying;
    private String name;
    private String num;
    /**
     * photo, topic_list, video and voice are lists of Object, so readers must cast each element.
     * Each list is null when absent.
     */
    private List<Object> photo;
    private String replynum;
    private List<Object> topic_list;
    private String type;
    /**
     * upnum is an int with a setter here, so a caller can count up directly, e.g. from 4 to 5.
     */
    private int upnum;
    private List<Object> video;
    private List<Object> voice;

    public String getActivity_title() {
        return activity_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDynamic_num() {
        return dynamic_num;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_filter() {
        return is_filter;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<Object> getPhoto() {
        return photo;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public List<Object> getTopic_list() {
        return topic_list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUpnum() {
        return upnum;
    }

    public void setUpnum(int upnum) {
        this.upnum = upnum;
    }

    public List<Object> getVideo() {
        return video;
    }

    public void setVideo(List<Object> video) {
        this.video = video;
    }

    public List<Object> getVoice() {
        return voice;
    }

    public int getIs_sticky() {
        return is_sticky;
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    /** The poster. */
    public static class InfoBean {
        private String uid;
        private String nickname;
        private String headimage;
        private String user_track_rid;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        /** The room the poster is in, empty when in none. */
        public String getUser_track_rid() {
            return user_track_rid;
        }
    }
}
