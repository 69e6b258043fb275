/*
 * Message body for a dialog, read from JSON by objectFromData with a default Gson, so the keys
 * must match the field names. It mixes activity fields (activity_type, allow_site, page_url) with
 * game fields (rid, nickname, gameLen, rival_rid). Nothing links the two groups, so a message may
 * fill either one.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class DialogBodyEntity extends BaseMsgBodyEntity {

    private int activity_type;//1:钟馗活动    2:招募活动，4节日活动
    /**
     * An absent allow_site reads as 0, the show-everywhere value, while an absent activity_type
     * reads as 0, which matches none of the listed types.
     */
    private int allow_site; //0:全活动显示  1:仅聊天大厅显示  2:仅直播间显示

    private String page_url;//百科详情页地址

    private int rid;
    private String nickname;
    private int gameLen;
    private int rival_rid;//队长Rid

    public int getRival_rid() {
        return rival_rid;
    }

    public void setRival_rid(int rival_rid) {
        this.rival_rid = rival_rid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGameLen() {
        return gameLen;
    }

    public void setGameLen(int gameLen) {
        this.gameLen = gameLen;
    }

    public static DialogBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, DialogBodyEntity.class);
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getAllow_site() {
        return allow_site;
    }

    public void setAllow_site(int allow_site) {
        this.allow_site = allow_site;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }
}
