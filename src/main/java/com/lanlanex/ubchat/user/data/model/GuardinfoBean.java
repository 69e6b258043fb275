/*
 * A guard row with age, sex and intimacy held as strings, so any number taken from them needs
 * parsing first. Head image, nickname and sex have setters so a screen can patch a row. Age and
 * intimacy are read-only.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class GuardinfoBean {
    private String age;
    private String headimage;
    private String intimacy;
    private String nickname;
    private String sex;

    public String getAge() {
        return age;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
