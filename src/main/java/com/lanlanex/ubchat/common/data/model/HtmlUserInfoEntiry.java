/*
 * Carries two string identifiers, uid and rid, with plain get and set pairs and no checks; either
 * reads null until set.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A user a web page asks the app about; rid is the room the user is in.
 */
public class HtmlUserInfoEntiry extends BaseEntity {
    private String uid;
    private String rid;

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }
    public void setRid(String rid) {
        this.rid = rid;
    }
}
