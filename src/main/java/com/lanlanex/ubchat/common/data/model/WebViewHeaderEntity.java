/*
 * Plain bean of three values with getters and setters and no checks; uid and rid stay as text.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A user shown at the top of a web page: uid, room and state.
 */
public class WebViewHeaderEntity extends BaseEntity {
    private String uid;
    private String rid;
    /**
     * What each state number means is not defined here; left unset it reads 0.
     */
    private int state;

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

    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
}
