/*
 * Adds no members to BaseEntity; InvateMsgEntity extends it.
 */
package com.lanlanex.ubchat.common.data.model.custom;

/**
 * Holds a room reference for a custom message body: a numeric rid and room_type plus topic title,
 * head image, phone hall poster and tag strings. Each field has a plain getter and setter with no
 * checks, so nulls and any int values are kept as given.
 */
public class InvateMsgEntity extends BaseCustomMsgBodyEntity {
    /**
     * Starts at 0 until setRid is called.
     */
    private int rid;
    /**
     * Starts at 0 until setRoom_type is called.
     */
    private int room_type;
    private String topic_title;
    private String headimage;
    private String phone_hall_poster;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }


}
