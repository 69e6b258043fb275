/*
 * Pairs a sign video URL with its review status; neither has a setter, so both stay as the reply
 * gave them.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class SignVideoEntity {
    /** Review state: "0" under review, "1" passed, "2" rejected. */
    private String status;
    private String video_url;

    public String getStatus() {
        return status;
    }

    public String getVideo_url() {
        return video_url;
    }
}
