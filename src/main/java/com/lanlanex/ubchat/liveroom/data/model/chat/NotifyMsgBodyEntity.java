/*
 * Notification body parsed from JSON that names a user id and a numeric notify type, to be
 * compared against NOTIFY_MSG_TYPE_MUSIC_PLAYER_CHANGE (1).
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class NotifyMsgBodyEntity extends BaseMsgBodyEntity {

    /**
     * The fields are public and are also filled by Gson under the keys uid and notifyType. uid is
     * a String here, so compare it as text, not as a number.
     */
    public static NotifyMsgBodyEntity objectFromData(String str){
        return new Gson().fromJson(str, NotifyMsgBodyEntity.class);
    }


    //通知消息类型，当前只有切歌消息类型
    public static final int NOTIFY_MSG_TYPE_MUSIC_PLAYER_CHANGE = 1;
    //通知涉及的用户id,即切换歌手的用户id, 歌手id不可变
    public String uid;
    //通知消息类型，当前只有切歌消息类型
    public int notifyType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }
}
