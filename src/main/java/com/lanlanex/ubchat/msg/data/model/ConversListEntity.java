/*
 * Pairs an IM SDK conversation with the app's ConversBean so one list item carries both; the two
 * fields are independent, start null and change only through their setters.
 */
package com.lanlanex.ubchat.msg.data.model;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.lanlanex.ubchat.common.data.model.ConversBean;

public class ConversListEntity {
    private V2TIMConversation conversation;
    private ConversBean bean;

    public ConversBean getBean() {
        return bean;
    }

    public void setBean(ConversBean bean) {
        this.bean = bean;
    }

    public V2TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }
}
