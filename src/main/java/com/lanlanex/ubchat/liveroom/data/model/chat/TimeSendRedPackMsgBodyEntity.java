/*
 * Socket message body with a sender UserEntity and a nested RoomBean holding room_name and rid;
 * objectFromData parses the whole tree in one Gson call.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class TimeSendRedPackMsgBodyEntity extends BaseMsgBodyEntity {

    public static TimeSendRedPackMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, TimeSendRedPackMsgBodyEntity.class);
    }

    public UserEntity sender;

    public UserEntity getSender() {
        return sender;
    }

    public RoomBean room;

    public RoomBean getRoom() {
        return room;
    }

    /**
     * A static nested class, so Gson can build it without an outer instance. Its rid is a string,
     * unlike the int rid in the wall message bodies.
     */
    public static class RoomBean {
    
        public String room_name;

        public String getRoom_name() {
            return room_name;
        }

        public String rid;

        public String getRid() {
            return rid;
        }
    }
}
