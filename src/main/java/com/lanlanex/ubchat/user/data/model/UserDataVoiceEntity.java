/*
 * Describes a voice recording by duration, sound URL and status, all strings. duration and status
 * have setters, so they can be updated in place, while sound_url stays as the reply gave it.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserDataVoiceEntity {
    private String duration;
    private String sound_url;
    private String status;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSound_url() {
        return sound_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
