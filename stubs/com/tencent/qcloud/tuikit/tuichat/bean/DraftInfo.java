// Stand-in for Tencent TUIChat's DraftInfo: unsent input text of a conversation.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class DraftInfo implements Serializable {
    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    /**
     * No getter for the draft time here, unlike the real DraftInfo.
     */
    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }
}
