package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserPhotosBeanXX {
    private String baseimg_url;

    public String getBaseimg_url() {
        return baseimg_url;
    }

    public void setBaseimg_url(String baseimg_url) {
        this.baseimg_url = baseimg_url;
    }
}
