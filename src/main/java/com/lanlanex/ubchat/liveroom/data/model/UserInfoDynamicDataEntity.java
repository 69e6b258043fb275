/*
 * Groups two lists, image entries and text entries, behind getters and setters. The getters return
 * the stored list itself, so changes made through it show here, and either list is null until it
 * is set.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class UserInfoDynamicDataEntity extends BaseEntity {

    private List<UserInfoDynamicImageEntity> image;
    private List<UserInfoDynamicTextEntity> text;

    public List<UserInfoDynamicImageEntity> getImage() {
        return image;
    }

    public void setImage(List<UserInfoDynamicImageEntity> image) {
        this.image = image;
    }

    public List<UserInfoDynamicTextEntity> getText() {
        return text;
    }

    public void setText(List<UserInfoDynamicTextEntity> text) {
        this.text = text;
    }
}
