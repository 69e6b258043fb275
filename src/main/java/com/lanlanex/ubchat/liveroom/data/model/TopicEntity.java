/*
 * Holds one topic's title and content as plain strings.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class TopicEntity {

    public String topic_content;

    public String getTopic_content() {
        return topic_content;
    }

    public String topic_title;

    public String getTopic_title() {
        return topic_title;
    }
}
