/*
 * Extends BaseEntity with one tease string, which is null until set or parsed.
 */
package com.lanlanex.ubchat.msg.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class TeaseEntity extends BaseEntity {
    private String tease;

    public String getTease() {
        return tease;
    }

    public void setTease(String tease) {
        this.tease = tease;
    }
}
