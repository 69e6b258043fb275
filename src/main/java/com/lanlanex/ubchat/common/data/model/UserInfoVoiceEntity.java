/*
 * A sound url with two ints, duration and status, through plain accessors. Both ints read 0 when
 * unset, so a zero duration cannot be told from one never sent, and status 0 is also what an
 * absent status looks like.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A user's voice introduction: the sound file, its length in seconds and its review status.
 */
public class UserInfoVoiceEntity extends BaseEntity {
    private String sound_url;
    private int duration;
    private int status;

    public String getSound_url() {
        return sound_url;
    }
    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public int getDuration() {
        return duration;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
