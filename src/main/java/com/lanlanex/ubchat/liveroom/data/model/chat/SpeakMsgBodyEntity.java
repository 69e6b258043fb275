/*
 * Chat message body parsed from JSON: sender and receiver ids, device codes and nicknames, the
 * text, an optional emoji, an extended-content string, and full sender and receiver user objects.
 * After parsing, objectFromData copies the flat sender fields into the sender object, so code that
 * reads sender gets a matching uid, nickname and device.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;

public class SpeakMsgBodyEntity extends BaseMsgBodyEntity {
    // 发送者id
    public int srcuid;
    // 接受者id
    public int dstuid;
    // 发送者设备
    public int srcos;
    // 接受者设备
    public int dstos;
    // 发送者昵称
    public String srcnickname;
    // 接受者昵称
    public String dstnickname;
    // 发送聊天信息
    public String content;
    // 发送者
    public UserEntity sender;
    // 接受者
    public UserEntity getter;
    // 表情对象
    public MsgEmojEntity emoj;
    /**
     * 扩展聊天内容，判断展示的聊天类型（1-图片，2-礼物，3-被踢下麦/踢出房间 4-引入特殊狐狸看球小队员 5-红包信息）
     */

    public String extendContent;

    /**
     * Kept as a raw String; the display kinds listed in its note are not parsed here.
     */
    public String getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(String extendContent) {
        this.extendContent = extendContent;
    }

    /**
     * 解析消息体，并把发送者的 uid、昵称和设备同步到 sender 对象
     */
    public static SpeakMsgBodyEntity objectFromData(String str) {
        // Gson returns null for a null str and throws on malformed JSON, so the check below covers
        // only the null case.
        SpeakMsgBodyEntity objectFromData = new Gson().fromJson(str, SpeakMsgBodyEntity.class);
        // Skipped when the JSON has no sender object. No UserEntity is created then, so sender
        // stays null and the flat fields are the only copy.
        if (objectFromData != null && objectFromData.sender != null) {
            // String concatenation turns the int into its decimal text, e.g. srcuid 1024 becomes
            // uid "1024", and a missing srcuid gives "0".
            objectFromData.sender.setUid(objectFromData.srcuid + "");
            // These three calls overwrite whatever the nested sender object carried, so the flat
            // src fields win. getter is not synced this way.
            objectFromData.sender.setNickname(objectFromData.srcnickname);
            objectFromData.sender.setOs(objectFromData.srcos);
        }


        return objectFromData;
    }

    public int getSrcuid() {
        return srcuid;
    }

    public void setSrcuid(int srcuid) {
        this.srcuid = srcuid;
    }

    public int getDstuid() {
        return dstuid;
    }

    public void setDstuid(int dstuid) {
        this.dstuid = dstuid;
    }

    public int getSrcos() {
        return srcos;
    }

    public void setSrcos(int srcos) {
        this.srcos = srcos;
    }

    public int getDstos() {
        return dstos;
    }

    public void setDstos(int dstos) {
        this.dstos = dstos;
    }

    public String getSrcnickname() {
        return srcnickname;
    }

    public void setSrcnickname(String srcnickname) {
        this.srcnickname = srcnickname;
    }

    public String getDstnickname() {
        return dstnickname;
    }

    public void setDstnickname(String dstnickname) {
        this.dstnickname = dstnickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserEntity getSender() {
        return sender;
    }

    public void setSender(UserEntity sender) {
        this.sender = sender;
    }

    public UserEntity getGetter() {
        return getter;
    }

    public void setGetter(UserEntity getter) {
        this.getter = getter;
    }

    public MsgEmojEntity getEmoj() {
        return emoj;
    }

    public void setEmoj(MsgEmojEntity emoj) {
        this.emoj = emoj;
    }

    @Override
    public String toString() {
        return "SpeakMsgBodyEntity{" +
                "srcuid=" + srcuid +
                ", dstuid=" + dstuid +
                ", srcos=" + srcos +
                ", dstos=" + dstos +
                ", srcnickname='" + srcnickname + '\'' +
                ", dstnickname='" + dstnickname + '\'' +
                ", content='" + content + '\'' +
                ", sender=" + sender +
                ", getter=" + getter +
                ", emoj=" + emoj +
                '}';
    }
}
