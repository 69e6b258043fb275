/*
 * The server values are read-only while select has a setter, so the list can toggle choices in
 * place before the chosen uids are joined for beckon.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * 今日缘分: a suggested user; select marks the ones to beckon.
 */
public class TodayFateEntity {
    private String uid;
    private String nickname;
    private String headimage;
    /**
     * False until setSelect is called.
     */
    private boolean select;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
