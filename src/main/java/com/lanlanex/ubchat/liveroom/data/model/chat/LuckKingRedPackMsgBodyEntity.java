/*
 * Carries two users' nicknames from a red-packet message; objectFromData parses the JSON into the
 * sender and user objects.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class LuckKingRedPackMsgBodyEntity extends BaseMsgBodyEntity {

    private SenderBean sender;
    private SenderBean user;

    public static LuckKingRedPackMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, LuckKingRedPackMsgBodyEntity.class);
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public SenderBean getUser() {
        return user;
    }

    public void setUser(SenderBean sender) {
        this.user = sender;
    }

    /**
     * This class is static so Gson can create it without an outer instance. JSON keys other than
     * nickname are ignored.
     */
    public static class SenderBean {

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
