/*
 * Holds one cover image entry as seven String fields, each read and written only through its own
 * getter and setter with no checks, defaults or derived values. Every field stays null until it is
 * set. It carries the same photo fields as UserDynamicsData plus imageurl, and inherits whatever
 * BaseEntity adds.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class TopicRecommendCoverListEntity extends BaseEntity {

    /**
     * Kept alongside the separate thumbnail and large photo URLs below; nothing here links
     * imageurl to them or fills one from another.
     */
    private String imageurl;
    private String photoname;
    private String photothumburl;
    private String photobigurl;
    /**
     * Width and height are text, not numbers, so a caller that needs pixel sizes must parse them
     * and handle null or non-numeric values itself.
     */
    private String photo_width;
    private String photo_height;
    private String type;


    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    public String getPhotobigurl() {
        return photobigurl;
    }

    public void setPhotobigurl(String photobigurl) {
        this.photobigurl = photobigurl;
    }

    public String getPhoto_width() {
        return photo_width;
    }

    public void setPhoto_width(String photo_width) {
        this.photo_width = photo_width;
    }

    public String getPhoto_height() {
        return photo_height;
    }

    public void setPhoto_height(String photo_height) {
        this.photo_height = photo_height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
