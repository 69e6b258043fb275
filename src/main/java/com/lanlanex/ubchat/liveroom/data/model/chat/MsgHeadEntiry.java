/*
 * Common header read by Gson from a chat-room message's JSON, holding the message id, room, user,
 * server and transport mode; toString prints all five for logging.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * 聊天室 msg 通用头部
 */

public class MsgHeadEntiry {

    /**消息id*/
    private int msgid;
    //房间号
    private int rid;
    //uid
    private long uid;
    //服务器id
    private int serverid;
    //传输模式：1： http 2： tcp 3 ： udp
    private int transmode;

    /**
     * Gson matches JSON keys to field names, so the header must use exactly msgid, rid, uid,
     * serverid and transmode. A missing key leaves its field at 0, and a null str returns null
     * rather than a header.
     */
    public static MsgHeadEntiry objectFromData(String str) {
        return new Gson().fromJson(str, MsgHeadEntiry.class);
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public int getTransmode() {
        return transmode;
    }

    public void setTransmode(int transmode) {
        this.transmode = transmode;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "MsgHeadEntiry{" +
                "msgid=" + msgid +
                ", rid=" + rid +
                ", uid=" + uid +
                ", serverid=" + serverid +
                ", transmode=" + transmode +
                '}';
    }
}
