/*
 * Socket message body extending BaseHeadLineMsgBodyEntity with a content string, a SenderBean
 * (wealth_level, nickname) and a RoominfoBean (int rid). RoomChatFragment turns it into a danmaku
 * made from the sender's nickname and the content, instead of adding it to the chat list.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class UpWallMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    public static UpWallMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, UpWallMsgBodyEntity.class);
    }

    public RoominfoBean roominfo;

    public RoominfoBean getRoominfo() {
        return roominfo;
    }

    /**
     * Null when the JSON has no sender; the fragment checks for this before reading the nickname.
     */
    public SenderBean sender;

    public SenderBean getSender() {
        return sender;
    }

    public String content;

    public String getContent() {
        return content;
    }

    public static class SenderBean {
    
        public int wealth_level;

        public int getWealth_level() {
            return wealth_level;
        }

        public String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    public static class RoominfoBean {
    
        public int rid;

        public int getRid() {
            return rid;
        }
    }
}
