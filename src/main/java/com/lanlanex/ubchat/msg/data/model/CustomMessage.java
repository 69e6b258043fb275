/*
 * Data holder for a custom message payload that carries a room id, a topic title, a poster string
 * and a room type, with getters, setters and a toString that prints all four fields.
 */
package com.lanlanex.ubchat.msg.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class CustomMessage extends BaseEntity {

    /**
     * The int fields default to 0 and the string fields to null until a setter runs.
     */
    private int rid;
    private String topic_title;
    private String phone_hall_poster;
    private int room_type;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    /**
     * String fields are printed in single quotes, and a null one appears as 'null'.
     */
    @Override
    public String toString() {
        return "CustomMessage{" +
                "rid=" + rid +
                ", topic_title='" + topic_title + '\'' +
                ", phone_hall_poster='" + phone_hall_poster + '\'' +
                ", room_type=" + room_type +
                '}';
    }
}
