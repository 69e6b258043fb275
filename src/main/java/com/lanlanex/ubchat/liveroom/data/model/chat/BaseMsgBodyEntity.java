package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.io.Serializable;

/**
 * 聊天室消息体的基类，具体类型由 ChatMsgDeserializer 按 msgid 选择。
 */
public class BaseMsgBodyEntity implements Serializable {
}
