/*
 * JSON model with a type and a DataBean holding image, title, body and link. There are no setters,
 * so only deserialisation fills the fields. equals and hashCode are overridden together at both
 * levels, so the outer comparison reaches all four DataBean strings.
 */
package com.lanlanex.ubchat.msg.data.model;

import java.util.Objects;

/**
 * An activity-centre push (custom message JSON): image, title and body in data. Two entities with
 * the same content are equal, so a message seen on two pages is listed once.
 */
public class ActivityCenterMessageEntity {
    private int type;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActivityCenterMessageEntity)) return false;
        ActivityCenterMessageEntity that = (ActivityCenterMessageEntity) o;
        // type counts as well, so the same data under two types makes two distinct messages.
        // Objects.equals treats two null data values as equal.
        return type == that.type && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Objects.hash calls data.hashCode(), and DataBean's override keeps this consistent with
        // equals.
        return Objects.hash(type, data);
    }

    public static class DataBean {
        private String image_url;
        private String title;
        private String body;
        private String link_url;

        public String getImage_url() {
            return image_url;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getLink_url() {
            return link_url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DataBean)) return false;
            DataBean that = (DataBean) o;
            // All four strings must match, and a null matches only null.
            return Objects.equals(image_url, that.image_url) && Objects.equals(title, that.title) && Objects.equals(body, that.body) && Objects.equals(link_url, that.link_url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(image_url, title, body, link_url);
        }
    }
}
