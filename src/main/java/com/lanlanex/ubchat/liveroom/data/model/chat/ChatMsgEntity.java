/*
 * Pairs a socket message head with a body typed as the base class, plus a local time string.
 * Callers cast msgbody to the concrete subclass.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.io.Serializable;

/**
 * 聊天室的一条 socket 消息：消息头和按 msgid 解析的消息体。
 */
public class ChatMsgEntity implements Serializable {

    public MsgHeadEntiry msghead;

    /**
     * Declared as the base type, so callers must cast it. A cast to the wrong subclass throws
     * ClassCastException.
     */
    public BaseMsgBodyEntity msgbody;

    /** 本地收到消息的时间，用于公屏显示 */
    public String time;

    public MsgHeadEntiry getMsghead() {
        return msghead;
    }

    public BaseMsgBodyEntity getMsgbody() {
        return msgbody;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves time out, and prints head and body through their own toString methods.
     */
    @Override
    public String toString() {
        return "ChatMsgEntity{msghead=" + msghead + ", msgbody=" + msgbody + '}';
    }
}
