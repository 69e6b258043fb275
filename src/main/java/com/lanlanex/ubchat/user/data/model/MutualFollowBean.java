/*
 * Describes one user in a mutual-follow list: uid, nickname, avatar, signature, sex, age and an
 * invite value, all read-only. It also has a checked flag, the only field with a setter, so
 * selection can be toggled in place.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MutualFollowBean extends BaseEntity {

    private String uid, nickname, headimage;
    /**
     * Starts false for every new instance, and only setChecked changes it.
     */
    private boolean checked;

    private String signature;
    /**
     * sex is kept as a String rather than a numeric code, so any comparison against it is on text.
     */
    private String  sex;
    private int age;
    /**
     * getIs_invite returns this value raw; no boolean conversion happens here.
     */
    private int  is_invite;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getSignature() {
        return signature;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "MutualFollowBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", checked=" + checked +
                ", signature='" + signature + '\'' +
                ", sex='" + sex + '\'' +
                ", age=" + age +
                ", is_invite=" + is_invite +
                '}';
    }
}
