/*
 * Singleton front over the default SpHelper store for per-user values: the user ID, generic
 * "user_"-prefixed entries, a Gson-encoded string list and a few boolean flags. Every method goes
 * through SpHelper.getDefault(), the same store PrefsManager writes to, so keys from both classes
 * share one namespace.
 */
package com.lanlanex.ubchat.common.utils.sp;

import java.util.ArrayList;

/**
 * 账号管理
 */
public class AccountManager {

    private static volatile AccountManager instance;
    private SpHelper prefs = null;

    private AccountManager() {
        prefs = SpHelper.getDefault();
    }

    public static AccountManager getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // mean threads racing here build only one instance.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用户ID
     */
    public void setUserId(String userId) {
        // Written with commit(), so the value is on disk before this returns. The key is the one
        // setUserValue("0", ...) would produce, so both address the same entry.
        SpHelper.getDefault().putString("user_0", userId, true);
    }

    public String getUserId() {
        return SpHelper.getDefault().getString("user_0");
    }

    public void setUserValue(String key, String value) {
        SpHelper.getDefault().putString("user_" + key, value);
    }

    public String getUserValue(String key) {
        return SpHelper.getDefault().getString("user_" + key);
    }

    public void setStringList(String key, ArrayList<String> value) {
        // The list is saved as one JSON string and committed synchronously; getStringList gives
        // back an empty list when the key is absent.
        SpHelper.getDefault().putObjectList(key, value);
    }

    public ArrayList<String> getStringList(String key) {
        return SpHelper.getDefault().getStringList(key);
    }

    public void setOpen(Boolean isOpen) {
        SpHelper.getDefault().putBoolean("isOpen", isOpen);
    }

    public boolean isOpen() {
        return SpHelper.getDefault().getBoolean("isOpen");
    }

    public void setUserOnePage(Boolean isOpen) {
        SpHelper.getDefault().putBoolean("userOnePage", isOpen);
    }

    public boolean isUserOnePage() {
        return SpHelper.getDefault().getBoolean("userOnePage",false);
    }

    public void setLoginFlag(boolean loggedIn) {
        SpHelper.getDefault().putBoolean("login_flag", loggedIn);
    }

    public void setNotificationTipIgnored(boolean ignored) {
        SpHelper.getDefault().putBoolean("notification_tip_ignored", ignored);
    }
}
