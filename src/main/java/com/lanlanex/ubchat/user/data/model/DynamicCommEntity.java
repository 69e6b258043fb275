/*
 * Holds one comment's fields. Ids and counts are strings except touid, which is an int.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicCommEntity {
    private String addtime;
    private String commentid;
    private String content;
    private String headimage;
    private String nickname;
    /**
     * num and replynum are strings with setters, so updating a count means parsing, changing and
     * writing back the text, e.g. "3" to "4".
     */
    private String num;
    private String replynum;
    private String tonickname;
    /**
     * touid is an int, 0 when absent, while uid is a String, so comparing the two needs a
     * conversion.
     */
    private int touid;
    private String uid;

    public String getAddtime() {
        return addtime;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * tonickname, touid, addtime and commentid have no setters and keep their parsed values.
     */
    public String getTonickname() {
        return tonickname;
    }

    public int getTouid() {
        return touid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
