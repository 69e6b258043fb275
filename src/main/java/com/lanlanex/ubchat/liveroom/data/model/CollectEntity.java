/*
 * Records whether one room is collected by one user, plus a display flag, through plain getters
 * and setters with no logic.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * description ：收藏和分享
 */
public class CollectEntity extends BaseEntity {


    private String collectrid;// 直播间表id
    /**
     * Both int flags read 0 when never set, which the note beside isCollect reads as not
     * collected.
     */
    private int isCollect; //Int   0 未收藏 1已收藏
    private String uid;// 用户ID
    private int isShow;//是否显示


    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getCollectrid() {
        return collectrid;
    }

    public void setCollectrid(String collectrid) {
        this.collectrid = collectrid;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
