package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.io.Serializable;

/**
 * 聊天室的一条 socket 消息：消息头和按 msgid 解析的消息体。
 */
public class ChatMsgEntity implements Serializable {

    public MsgHeadEntiry msghead;

    public BaseMsgBodyEntity msgbody;

    @Override
    public String toString() {
        return "ChatMsgEntity{msghead=" + msghead + ", msgbody=" + msgbody + '}';
    }
}
