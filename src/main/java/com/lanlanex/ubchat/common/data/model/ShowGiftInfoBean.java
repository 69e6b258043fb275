/*
 * Bundles gid, uid and type, all set once by the constructor; there are only getters, so the
 * values cannot change afterwards.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * 控制课程详情页是否显示礼物通道
 */
public class ShowGiftInfoBean {
    private String gid;
    private String uid;
    private int type;

    public ShowGiftInfoBean(String gid, String uid, int type) {
        this.gid = gid;
        this.uid = uid;
        this.type = type;
    }

    public String getGid() {
        return gid;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}
