/*
 * Socket message body extending BaseHeadLineMsgBodyEntity with three nested beans: sender
 * (nickname), roominfo (int rid and roomtitle) and redpack (redtype and price). objectFromData
 * fills the whole tree in one Gson call. Any missing object stays null, so each level has to be
 * checked before its fields are read.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class UpWallRedPackMsgBodyEntity extends BaseHeadLineMsgBodyEntity {

    public static UpWallRedPackMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, UpWallRedPackMsgBodyEntity.class);
    }

    public RedpackBean redpack;

    public RedpackBean getRedpack() {
        return redpack;
    }

    public RoominfoBean roominfo;

    public RoominfoBean getRoominfo() {
        return roominfo;
    }

    public SenderBean sender;

    public SenderBean getSender() {
        return sender;
    }

    public static class SenderBean {
    
        public String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * A different class from UpWallMsgBodyEntity.RoominfoBean; this one also carries roomtitle.
     */
    public static class RoominfoBean {
    
        public int rid;

        public int getRid() {
            return rid;
        }

        public String roomtitle;

        public String getRoomtitle() {
            return roomtitle;
        }
    }

    public static class RedpackBean {
    
        public String redtype;

        public String getRedtype() {
            return redtype;
        }

        /**
         * The price is a string here, unlike the int price in GetGiftBagEntity, so it has to be
         * parsed before any arithmetic.
         */
        public String price;

        public String getPrice() {
            return price;
        }
    }
}
