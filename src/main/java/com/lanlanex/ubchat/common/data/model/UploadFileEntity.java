/*
 * Holds one string, src, with plain get and set pairs; it reads null until set.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * An uploaded file's address.
 */
public class UploadFileEntity extends BaseEntity {
    private String src;

    public String getSrc() {
        return src;
    }
    public void setSrc(String src) {
        this.src = src;
    }
}
