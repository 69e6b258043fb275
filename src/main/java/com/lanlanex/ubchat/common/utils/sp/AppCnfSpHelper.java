/*
 * Gives callers one eagerly built PrefsManager subclass instance with alias names: getUserId and
 * getUserID both return getUid, and the new-user time reads and writes the newer-sign time.
 */
package com.lanlanex.ubchat.common.utils.sp;

/**
 * The app settings (PrefsManager) under the name the hall pages use.
 */
public class AppCnfSpHelper extends PrefsManager {

    private static final AppCnfSpHelper INSTANCE = new AppCnfSpHelper();

    public static AppCnfSpHelper getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return getUid();
    }

    public String getUserID() {
        return getUid();
    }

    public long getNewUserTime() {
        return getNewerSignTime();
    }

    public void setNewUserTime(long time) {
        setNewerSignTime(time);
    }
}
