/*
 * Keeps four string fields with get and set pairs and no logic; every flag is text, so checks must
 * compare strings such as "1", and a null flag matches neither "0" nor "1".
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Lock state of a room: is_lock "0" unlocked, "1" locked; is_pwd "1" when a password must be typed; is_kick "1" when
 * the user was kicked out of it.
 */
public class LockStatusEntity extends BaseEntity {
    private String is_lock;
    private String is_pwd;
    /**
     * pwd holds the room password as plain text next to is_pwd; nothing here ties the two, so a
     * set is_pwd with a null pwd can occur.
     */
    private String pwd;
    private String is_kick;

    public String getIs_lock() {
        return is_lock;
    }
    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getIs_pwd() {
        return is_pwd;
    }
    public void setIs_pwd(String is_pwd) {
        this.is_pwd = is_pwd;
    }

    public String getPwd() {
        return pwd;
    }
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getIs_kick() {
        return is_kick;
    }
    public void setIs_kick(String is_kick) {
        this.is_kick = is_kick;
    }
}
