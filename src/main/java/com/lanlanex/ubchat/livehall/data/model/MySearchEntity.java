/*
 * Serves two shapes of row in one list: user rows read the profile getters, and banner rows set
 * banner and banner_list instead. Most fields have getters only, while heartbeat, play, banner and
 * banner_list also have setters, so list code can change them in place. Several yes/no values,
 * such as online and the auth flags, are strings, while is_new and heartbeat are ints.
 */
package com.lanlanex.ubchat.livehall.data.model;

import com.lanlanex.ubchat.common.data.model.BannerEntity;

import java.util.List;

/**
 * A user row of the hall search list; a banner row carries banner_list instead.
 */
public class MySearchEntity {
    private String uid;
    private String nickname;
    private String headimg;
    private String sex;
    /**
     * Stored as an int, so a missing age reads as 0 rather than null.
     */
    private int age;
    private String city;
    private String occupation;
    private String annual_income;
    private String distance;
    private String height;
    private String signature;
    private String online;
    private int is_new;
    private String is_realname_auth;
    private String is_realperson_auth;
    /**
     * Has a setter, so list code can change the stored value on the row without fetching it again.
     */
    private int heartbeat;
    private Voice voice;
    /**
     * False until setPlay is called; getPlay reads it back.
     */
    private boolean play;
    /**
     * False for ordinary rows; a row with banner set to true is read through banner_list, and
     * nothing here ties the two together.
     */
    private boolean banner;
    private List<BannerEntity.BannerBean> banner_list;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeight() {
        return height;
    }

    public String getSignature() {
        return signature;
    }

    public String getOnline() {
        return online;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getIs_realname_auth() {
        return is_realname_auth;
    }

    public String getIs_realperson_auth() {
        return is_realperson_auth;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public Voice getVoice() {
        return voice;
    }

    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public List<BannerEntity.BannerBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerEntity.BannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    /** 语音签名 */
    public static class Voice {
        /**
         * Sound location and length of the voice signature; duration is an int and reads 0 when
         * absent.
         */
        private String sound_url;
        private int duration;

        public String getSound_url() {
            return sound_url;
        }

        public int getDuration() {
            return duration;
        }
    }
}
