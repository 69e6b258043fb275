/*
 * Caches the current number of mic applicants and whether this user has applied. It is
 * Serializable, so it can go through Java serialization.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.io.Serializable;

/**
 * 申请缓存实体
 **/
public class ManyMicApplyEntity implements Serializable {

    //当前申请人数
    private int applyNum;

    //true：已申请
    private boolean applyStatus;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

}
