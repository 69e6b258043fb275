/*
 * Carries the lock state of a room's mic seats as a list, parsed from the JSON key locklist.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.MicLockStatusEntity;

import java.util.List;

/**
 * 当前房间麦位锁定，解锁
 */
public class MicLockBodyEntity extends BaseMsgBodyEntity {

    private List<MicLockStatusEntity> locklist;

    public static MicLockBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, MicLockBodyEntity.class);
    }

    /**
     * Returns null when locklist is absent from the JSON, so callers must check before iterating.
     */
    public List<MicLockStatusEntity> getLocklist() {
        return locklist;
    }

    public void setLocklist(List<MicLockStatusEntity> locklist) {
        this.locklist = locklist;
    }
}
