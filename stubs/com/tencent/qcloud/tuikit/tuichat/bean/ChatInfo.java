// Stand-in for Tencent TUIChat's ChatInfo (app-modified): the peer and options of one chat screen.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type;
    private boolean topChat;
    private DraftInfo draft;
    private boolean toSelectMsg;
    private String toSelectMsgString;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /**
     * Type and topChat only have setters here; the real ChatInfo also has getType and isTopChat.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public boolean isToSelectMsg() {
        return toSelectMsg;
    }

    public void setToSelectMsg(boolean toSelectMsg) {
        this.toSelectMsg = toSelectMsg;
    }

    public String getToSelectMsgString() {
        return toSelectMsgString;
    }

    public void setToSelectMsgString(String toSelectMsgString) {
        this.toSelectMsgString = toSelectMsgString;
    }
}
