/*
 * Holds one entry: a time string, avatar, nickname and uid. Every field but black_time has a
 * setter.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class BlackLisEntity {
    /**
     * A plain string with no setter. It is null when absent, and any parsing as a time is left to
     * the reader.
     */
    private String black_time;
    private String headimage;
    private String nickname;
    private String uid;

    public String getBlack_time() {
        return black_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
