/*
 * A stateless singleton holding one string under a fixed key in SpHelper's default store, which is
 * removed rather than overwritten when null is saved.
 */
package com.lanlanex.ubchat.common.utils.sp;

/**
 * Stores the signed-in user's data (encrypted JSON, written by AccountManager); null clears it.
 */
public class AccountPrefs {

    private static final AccountPrefs INSTANCE = new AccountPrefs();

    public static AccountPrefs getInstance() {
        return INSTANCE;
    }

    public void saveUserData(String data) {
        if (data == null) {
            SpHelper.getDefault().remove("account_user_data");
        } else {
            SpHelper.getDefault().putString("account_user_data", data);
        }
    }

    public String getUserData() {
        // Uses SpHelper's one-argument getString, so the result for a missing key is whatever
        // SpHelper returns by default.
        return SpHelper.getDefault().getString("account_user_data");
    }
}
