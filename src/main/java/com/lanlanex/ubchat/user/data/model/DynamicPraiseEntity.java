/*
 * Holds two counters of a post, num and replynum, as strings. Callers must parse them before doing
 * arithmetic, and both have setters so a screen can update them in place.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicPraiseEntity {
    private String num;
    private String replynum;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }
}
