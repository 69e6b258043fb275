/*
 * Holds a single read-only int type, 0 when unset.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class ShieldingDataEntity {
    private int type;

    public int getType() {
        return type;
    }
}
