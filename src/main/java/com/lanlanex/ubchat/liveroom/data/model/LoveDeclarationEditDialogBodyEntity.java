/*
 * Message body subclass whose values arrive as JSON and are turned into an object by
 * objectFromData through Gson. Gson matches JSON keys to the field names exactly as spelled, such
 * as defult_love_talk and msg_key, so renaming a field stops that key from being read. The rest is
 * plain accessors and a toString that prints every field.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;

import java.util.List;

/**
 * 爱S爱的宣言 编辑弹直播间窗 消息体
 *
 */

public class LoveDeclarationEditDialogBodyEntity extends BaseMsgBodyEntity {

    /**
     * Null, not an empty list, when the JSON carries no love_talk key.
     */
    private List<String> love_talk;
    private String defult_love_talk;
    /**
     * type and dstuid are boxed Integers, so a key missing from the JSON leaves them null rather
     * than 0, and unboxing them unchecked throws NullPointerException.
     */
    private Integer type;
    private String srcuid;
    private Integer dstuid;
    private String msg_key;

    /**
     * Creates a new Gson on each call; a null or empty string yields null instead of an object,
     * and malformed JSON throws JsonSyntaxException.
     */
    public static LoveDeclarationEditDialogBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, LoveDeclarationEditDialogBodyEntity.class);
    }

    public List<String> getLove_talk() {
        return love_talk;
    }

    public void setLove_talk(List<String> love_talk) {
        this.love_talk = love_talk;
    }

    public String getDefult_love_talk() {
        return defult_love_talk;
    }

    public void setDefult_love_talk(String defult_love_talk) {
        this.defult_love_talk = defult_love_talk;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSrcuid() {
        return srcuid;
    }

    public void setSrcuid(String srcuid) {
        this.srcuid = srcuid;
    }

    public Integer getDstuid() {
        return dstuid;
    }

    public void setDstuid(Integer dstuid) {
        this.dstuid = dstuid;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    @Override
    public String toString() {
        return "DeclarationEditDialogBodyEntity{" +
                "love_talk=" + love_talk +
                ", defult_love_talk='" + defult_love_talk + '\'' +
                ", type=" + type +
                ", srcuid='" + srcuid + '\'' +
                ", dstuid=" + dstuid +
                ", msg_key='" + msg_key + '\'' +
                '}';
    }
}
