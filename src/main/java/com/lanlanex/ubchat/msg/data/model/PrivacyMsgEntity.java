/*
 * Two-string model. sub_type is a string, so checks for the muted kinds compare against "1" and
 * "2", not numbers.
 */
package com.lanlanex.ubchat.msg.data.model;

/**
 * A privacy notice shown in the chat; sub_type "1" and "2" are the muted kinds.
 */
public class PrivacyMsgEntity {
    private String sub_type;
    private String content;

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
