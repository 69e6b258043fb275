/*
 * One row in a post's like list: who liked it (uid, nickname, head image), when, is_sofa, and
 * photo and video width and height. Every size is a string, so layout code must parse width and
 * height before computing a ratio. For example, "720" and "1280" give 0.5625 after parsing. Only
 * the user fields and time have setters.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class PraiseListEntity {
    private String headimage;
    private String is_sofa;
    private String nickname;
    private String photo_height;
    private String photo_width;
    private String time;
    private String uid;
    private String video_height;
    private String video_width;

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getIs_sofa() {
        return is_sofa;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto_height() {
        return photo_height;
    }

    public String getPhoto_width() {
        return photo_width;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideo_height() {
        return video_height;
    }

    public String getVideo_width() {
        return video_width;
    }
}
