/*
 * A socket body naming the red pack sender, the grabbing user and the room.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class FirstSnatchRedPackMsgBodyEntity extends BaseMsgBodyEntity {

    public static FirstSnatchRedPackMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, FirstSnatchRedPackMsgBodyEntity.class);
    }

    /**
     * Both use the shared UserEntity type and are null when absent.
     */
    public UserEntity sender;

    public UserEntity getSender() {
        return sender;
    }

    public UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public RoomBean room;

    public RoomBean getRoom() {
        return room;
    }

    /**
     * Only rid is mapped, as a string.
     */
    public static class RoomBean {
    
        public String rid;

        public String getRid() {
            return rid;
        }
    }
}
