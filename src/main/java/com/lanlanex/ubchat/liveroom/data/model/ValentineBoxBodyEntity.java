/*
 * Headline message body that names a room, an anchor and a user. It is built from JSON by
 * objectFromData with a default Gson, so each JSON key must match a field name exactly. rid is an
 * int, while both uid fields are strings, so comparing them with numeric ids needs a parse or a
 * string compare.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseHeadLineMsgBodyEntity;

public class ValentineBoxBodyEntity extends BaseHeadLineMsgBodyEntity {

    private int rid;
    private String anchor_uid;
    private String anchor_nickname;
    private String anchor_headimage;
    private String user_uid;
    private String user_nickname;
    private String user_headimage;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getAnchor_uid() {
        return anchor_uid;
    }

    public void setAnchor_uid(String anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public void setAnchor_headimage(String anchor_headimage) {
        this.anchor_headimage = anchor_headimage;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_headimage() {
        return user_headimage;
    }

    public void setUser_headimage(String user_headimage) {
        this.user_headimage = user_headimage;
    }

    /**
     * Returns null for null input and throws JsonSyntaxException on malformed JSON. Absent keys
     * leave rid at 0 and the string fields null.
     */
    public static ValentineBoxBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, ValentineBoxBodyEntity.class);
    }
}
