/*
 * Serves both as a reply model and as a multi-type list row. The private fields come from the
 * reply, while name, pinyin, itemType and isCheck are set on the client. getItemType returns
 * itemType, so the list adapter picks a layout for each row. The public fields can be read and
 * written directly or through their setters.
 */
package com.lanlanex.ubchat.user.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read. In the friends list it is also a row:
 * name, image and pinyin are filled locally, itemType tells letter headers from friends.
 */
public class ListBean implements MultiItemEntity {
    public String name;
    public String pinyin;
    /**
     * Stays 0 when never set, so a row built without setItemType is treated as item type 0.
     */
    public int itemType;
    /** The dress store's send list: whether this friend is the chosen receiver. */
    public boolean isCheck;
    private String image;
    private String age;
    private String duration;
    private String headimage;
    /**
     * Typed as List<Object>, so readers must cast each element.
     */
    private List<Object> list;
    private String nickname;
    private String sex;
    private String uid;

    public String getAge() {
        return age;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Writes the same field as the public isCheck, so using either one has the same effect.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
