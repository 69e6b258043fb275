/*
 * Read-only banner record extending BaseEntity with a title, an image URL and a link, each
 * returned by a getter exactly as stored.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class DressStoreBanner extends BaseEntity {

    private String title;
    private String img_url;
    private String link;

    public String getTitle() {
        return title;
    }

    /**
     * Named getImgUrl, not getImg_url as in DressBean, though the field is img_url.
     */
    public String getImgUrl() {
        return img_url;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "DressStoreBanner{" +
                "title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
