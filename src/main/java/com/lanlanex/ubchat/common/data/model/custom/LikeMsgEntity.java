/*
 * Adds one text field, content, to BaseCustomMsgBodyEntity, with no checks.
 */
package com.lanlanex.ubchat.common.data.model.custom;

/**
 * Payload of a "like" chat message.
 */
public class LikeMsgEntity extends BaseCustomMsgBodyEntity {
    private String content;

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
