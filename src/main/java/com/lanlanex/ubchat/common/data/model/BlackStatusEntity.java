/*
 * One int read after a block change; a missing type stays 0, which is not the blocked value 1.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Block state toward a user after a change: type 1 blocked.
 */
public class BlackStatusEntity extends BaseEntity {
    private int type;

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
