/*
 * Shared base for headline bodies. Subclasses inherit type.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

/**
 * 头条消息（msgid 25）的基类：type 决定具体的消息体类。
 */
public class BaseHeadLineMsgBodyEntity extends BaseMsgBodyEntity {

    /**
     * Has a setter so the type can be assigned after parsing.
     */
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
