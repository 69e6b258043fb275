/*
 * Holds one url string with plain get and set pairs and no checks; it reads null until set.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * One uploaded burn-after-reading image: the url the server keeps it under, which the burn message
 * carries.
 */
public class UploadBurnImageBean extends BaseEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
