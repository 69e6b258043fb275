/*
 * Pairs two strings, key and token, with plain get and set pairs and no checks; either reads null
 * until set.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Upload token and object key for one cloud upload.
 */
public class QiniuTokenEntity extends BaseEntity {
    private String key;
    private String token;

    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
