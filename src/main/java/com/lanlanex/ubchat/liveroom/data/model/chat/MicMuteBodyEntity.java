/*
 * Carries mute state for a room: two int flags for user and anchor mute, a uid held as a String,
 * and one entry per seat from the key miclist, all parsed by objectFromData.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;

import java.util.List;

/**
 * 当前房间麦位静音
 */
public class MicMuteBodyEntity extends BaseMsgBodyEntity {

    private int isUserMute;
    private int isAnchorMute;
    /**
     * uid is a String here, while InviteUpMicBodyEntity stores uid as an int. Comparing the two
     * needs a conversion.
     */
    private String uid;
    private List<MicMuteStatusEntity> miclist;

    public int getIsUserMute() {
        return isUserMute;
    }

    public void setIsUserMute(int isUserMute) {
        this.isUserMute = isUserMute;
    }

    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public void setIsAnchorMute(int isAnchorMute) {
        this.isAnchorMute = isAnchorMute;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static MicMuteBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, MicMuteBodyEntity.class);
    }

    /**
     * Returns null when miclist is absent from the JSON.
     */
    public List<MicMuteStatusEntity> getMiclist() {
        return miclist;
    }

    public void setMiclist(List<MicMuteStatusEntity> miclist) {
        this.miclist = miclist;
    }


}
