/*
 * Holds one photo entry of a user as six String fields with plain getters and setters, and a
 * toString that prints them all. It does not extend BaseEntity. It is the element type of the
 * user_dynamics list in UserInfoDataEntity.
 */
package com.lanlanex.ubchat.user.data.model;

public class UserDynamicsData {
    private    String photoname;
    private   String photothumburl;
    private   String photobigurl;
    /**
     * Sizes are stored as text, for example "640" rather than 640, so arithmetic needs a parse
     * that copes with null.
     */
    private   String photo_width;
    private   String photo_height;
    private   String type;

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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as photoname='null',
        // not as an empty pair of quotes.
        return "UserDynamicsData{" +
                "photoname='" + photoname + '\'' +
                ", photothumburl='" + photothumburl + '\'' +
                ", photobigurl='" + photobigurl + '\'' +
                ", photo_width='" + photo_width + '\'' +
                ", photo_height='" + photo_height + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
