/*
 * Message body with one int, chat_type, parsed by objectFromData. An absent key leaves 0, which
 * reads the same as the value that the field's note gives for speaking allowed.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * 改变聊天
 */
public class ChangeRoomChatBodyEntity extends BaseMsgBodyEntity {

    private int chat_type;//聊天类型（0:发言 1:禁言），其他为非运营房间

    public static ChangeRoomChatBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, ChangeRoomChatBodyEntity.class);
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }
}
