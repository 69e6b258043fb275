/*
 * One visitor of a user's home page: who visited (access_uid), how many times and when, plus the
 * profile fields used to draw the row. Count and time are strings, so sorting or arithmetic needs
 * parsing first, while sex is an int. Only the profile fields have setters, and the visit data is
 * read-only.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class HomeViewerEntity {
    private String access_count;
    private String access_uid;
    private String access_time;
    private String headimage;
    private String nickname;
    private int sex;

    public String getAccess_count() {
        return access_count;
    }

    public String getAccess_uid() {
        return access_uid;
    }

    public String getAccess_time() {
        return access_time;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
