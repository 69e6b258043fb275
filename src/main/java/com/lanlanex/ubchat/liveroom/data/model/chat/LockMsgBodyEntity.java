/*
 * Carries a notice that the room has been locked or unlocked.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * 当前房间房主锁定房间消息
 */
public class LockMsgBodyEntity extends BaseMsgBodyEntity {

    /**
     * lock：1加锁，0解锁
     */
    private int is_lock;

    public static LockMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, LockMsgBodyEntity.class);
    }

    /**
     * getLock and setLock read and write is_lock. Gson fills it from the key is_lock, not lock,
     * and a missing key gives 0, meaning unlocked.
     */
    public int getLock() {
        return is_lock;
    }

    public void setLock(int lock) {
        this.is_lock = lock;
    }
}
