/*
 * Pairs a uid with a nickname; the uid can be replaced, while the nickname can only be read.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class RelationUserEntity {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }
}
