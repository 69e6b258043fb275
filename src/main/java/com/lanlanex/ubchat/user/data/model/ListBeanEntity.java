/*
 * One fans-list row: profile fields, duration as a string and is_follow as an int state code.
 * Every field except age has a setter, so a row can be updated in place, for example by flipping
 * is_follow after a follow request, without reloading the list. It has the same fields as the
 * top-level FollowBean but is a separate type, so a row of one cannot be passed where the other is
 * expected.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class ListBeanEntity {
    private String age;
    private String duration;
    private String headimage;
    private int is_follow;
    private String nickname;
    private int sex;
    private String uid;

    public String getAge() {
        return age;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
