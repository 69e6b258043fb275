/*
 * Wraps a list of QiniuTokenEntity items under the field data, which stays null rather than empty
 * until set, so callers must check before indexing.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * Upload tokens answered for an upload request.
 */
public class QiniuTokenResponse extends BaseEntity {
    private List<QiniuTokenEntity> data;

    public List<QiniuTokenEntity> getData() {
        return data;
    }
    public void setData(List<QiniuTokenEntity> data) {
        this.data = data;
    }
}
