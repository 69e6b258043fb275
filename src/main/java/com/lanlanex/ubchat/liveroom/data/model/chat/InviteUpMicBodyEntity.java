/*
 * Carries an in-room invitation to take a mic seat. objectFromData parses the JSON into the
 * invited uid, the mic number and a request time, and each is 0 when its key is missing.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

// 房间内--上麦邀请socket消息
public class InviteUpMicBodyEntity extends BaseMsgBodyEntity {

    private int uid;
    private int micNum;
    private int requestTime;

    public static InviteUpMicBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, InviteUpMicBodyEntity.class);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public int getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(int requestTime) {
        this.requestTime = requestTime;
    }
}
