/*
 * Holds one photo with a base and a main image URL, an int id, and like fields kept as strings.
 */
package com.lanlanex.ubchat.user.data.model;

import java.io.Serializable;

/**
 * Reply model; the fields are the ones the screens read. Serializable: the photo viewer gets the
 * list in its intent.
 */
public class UserPhotosBeanXX implements Serializable {
    private String baseimg_url;
    /**
     * Has no setter, so only the reply can fill it; the getter covers it when it is absent.
     */
    private String img_url;
    private int id;
    private String like_num;
    private String is_like;

    public String getBaseimg_url() {
        return baseimg_url;
    }

    public void setBaseimg_url(String baseimg_url) {
        this.baseimg_url = baseimg_url;
    }

    /**
     * Falls back to baseimg_url only when img_url is null, so a photo with only a base URL still
     * gets one. An empty img_url is returned as it is, not replaced.
     */
    public String getImg_url() {
        return img_url != null ? img_url : baseimg_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
