/*
 * Describes a topic attached to a post. Its id and name can only be read from outside, while type
 * has a setter so a screen can change it.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicTopicEntity {
    private String topic_id;
    private String topic_name;
    private String type;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
