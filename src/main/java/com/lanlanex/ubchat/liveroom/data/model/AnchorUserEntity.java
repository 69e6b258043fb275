/*
 * Gson model of an anchor's public profile with getters only. It has no setters, so it changes
 * after parsing only through its public fields.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.UserEntity;

/**
 * Backend data; Gson fills it from the response JSON.
 */
public class AnchorUserEntity {

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public String constellation;

    public String getConstellation() {
        return constellation;
    }

    public String signature;

    public String getSignature() {
        return signature;
    }

    public String headimage;

    public String getHeadimage() {
        return headimage;
    }

    public int status;

    public int getStatus() {
        return status;
    }

    /**
     * age is a String while status and sex are ints, so a missing status or sex reads 0 but a
     * missing age reads null.
     */
    public String age;

    public String getAge() {
        return age;
    }

    public int sex;

    public int getSex() {
        return sex;
    }
}
