/*
 * One read-only uid string with no setter.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * Fast-match check result: the matched user.
 */
public class FastMatchCheckEntity {
    private String uid;

    public String getUid() {
        return uid;
    }
}
