/*
 * Pairs a badge id with its image URL; the constructor sets both, and either can later be replaced
 * through its setter.
 */
package com.lanlanex.ubchat.common.data.model;

public class UserUseBadgeEntity {
    //缺省徽章设置
    private String badge_id;
    private String badge_url;

    public UserUseBadgeEntity(String badge_id, String badge_url) {
        this.badge_id = badge_id;
        this.badge_url = badge_url;
    }

    public String getBadge_id() {
        return badge_id;
    }

    public void setBadge_id(String badge_id) {
        this.badge_id = badge_id;
    }

    public String getBadge_url() {
        return badge_url;
    }

    public void setBadge_url(String badge_url) {
        this.badge_url = badge_url;
    }

    /**
     * Prints badge_id unquoted and badge_url in single quotes; for example, id "7" with url
     * "b.png" gives UserUseBadgeEntity{badge_id=7, badge_url='b.png'}, and a null prints as null.
     */
    @Override
    public String toString() {
        return "UserUseBadgeEntity{" +
                "badge_id=" + badge_id +
                ", badge_url='" + badge_url + '\'' +
                '}';
    }
}
