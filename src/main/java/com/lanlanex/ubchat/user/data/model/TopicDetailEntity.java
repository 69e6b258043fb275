/*
 * Describes one topic page: names, images, intro texts, an activity link, counters and a preview
 * list of TopicRecommendCoverListEntity. The counts come in two forms: dynamic_num and follow_num
 * are strings, while upnum is an int. The follow state is a boolean with a setter, so it can be
 * changed in place, and name, photothumburl, type and upnum can also be rewritten; the other
 * fields have only getters.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class TopicDetailEntity {
    private String activity_title;
    private String cover_url;
    private String dynamic_num;
    private String dynamicid;
    private String follow_num;
    /**
     * id and topic_id are kept as separate fields; nothing here makes one fall back to the other.
     */
    private String id;
    private String topic_id;
    private String activity_url;
    private String imageurl;
    private String info;
    private String intro;
    private String is_filter;
    private boolean is_follow;
    private String name;
    private String photothumburl;
    /**
     * The getter returns this list itself, which stays null when the reply has none.
     */
    private List<TopicRecommendCoverListEntity> priview_list;
    private String type;
    private int upnum;

    public String getActivity_title() {
        return activity_title;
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

    public String getId() {
        return id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getInfo() {
        return info;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_filter() {
        return is_filter;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    public List<TopicRecommendCoverListEntity> getPriview_list() {
        return priview_list;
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
}
