/*
 * Carries one call signal as seven strings with plain get and set pairs and no logic. Every value,
 * speed and call_type included, is text, so comparisons must be string comparisons and numeric use
 * needs a parse.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Call signal: who invites (inviter, inviteID), the callee uid, call_type "1" audio or "2" video, the RTC channel and the price speed.
 */
public class SignalCallEntity extends BaseEntity {
    private String uid;
    private String inviter;
    private String inviteID;
    private String call_type;
    private String channel_name;
    private String speed;
    /**
     * data is an extra string carried with the signal; this class neither parses nor checks it, so
     * any structure inside it is left to the caller.
     */
    private String data;

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getInviter() {
        return inviter;
    }
    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public String getInviteID() {
        return inviteID;
    }
    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public String getCall_type() {
        return call_type;
    }
    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getChannel_name() {
        return channel_name;
    }
    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getSpeed() {
        return speed;
    }
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
}
