/*
 * Keeps the signed-in user for the whole app in one shared instance. The user is held in memory
 * and also stored in AccountPrefs as JSON encrypted with StringCipher. On write, the user is
 * turned to JSON, encrypted and saved; on read, at construction and whenever getUser finds nothing
 * in memory, the steps run in reverse. saveUser and onUserLogin replace the held user under the
 * instance lock and ignore input that lacks a uid; onUserLogin can also start the IM login. logout
 * clears the memory copy, the shared AppMemContext copy and the stored data.
 */
package com.lanlanex.ubchat.common.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.StringCipher;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.sp.AccountPrefs;

public class AccountManager {

    /**
     * The same key both encrypts in persistUser and decrypts in loadUser, so data saved under one
     * key cannot be read under another.
     */
    private final static String SECRET_KEY = "<ENCRYPTION_KEY>";

    /**
     * Created eagerly when the class loads, which runs the constructor and reads the stored user
     * at that moment.
     */
    private static volatile AccountManager INSTANCE = new AccountManager();

    private final StringCipher cipher = new StringCipher(SECRET_KEY);

    private UserEntity user;

    public String getUid() {
        if (user != null) {
            return user.getUid();
        }
        return null;
    }

    public static AccountManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountManager();
        }
        return INSTANCE;
    }

    /**
     * Private so that instances come only from getInstance. It restores any stored user before the
     * first caller sees the instance.
     */
    private AccountManager() {
        loadUser();
        AppLogger.logError("---AccountManager()------" + user);
    }

    /**
     * Ignores a null user or one with an empty uid. Otherwise newUser is held and stored,
     * whether or not a user is held yet.
     */
    public void saveUser(UserEntity newUser) {
        if (newUser == null || TextUtils.isEmpty(newUser.getUid())) {
            return;
        }

        synchronized (this) {
            if (user == null) {
                user = newUser;
            } else {
                user = newUser;
            }
            persistUser();
        }
    }

    // Stores the user as encrypted json in the preferences
    private void persistUser() {
        // Callers already hold this same lock. Java monitors are reentrant, so the nested
        // synchronized block does not block itself.
        synchronized (this) {
            if (user == null) {
                return;
            }
            String json = JsonUtils.toJson(user);
            String data = cipher.encrypt(json);
            AccountPrefs.getInstance().saveUserData(data);
        }
    }

    private void loadUser() {
        String data = AccountPrefs.getInstance().getUserData();
        if (!TextUtils.isEmpty(data)) {
            String json = cipher.decrypt(data);
            this.user = JsonUtils.fromJson(json, UserEntity.class);
        }
    }

    /**
     * If nothing is in memory, this reads prefs again. A user stored after construction is
     * therefore picked up on the next call.
     */
    public UserEntity getUser() {
        if (user == null) {
            loadUser();
        }
        return user;
    }

    /**
     * True for any in-memory user.
     */
    public boolean isLogined() {
        AppLogger.logError("###### isLogined() ######");
        return user != null;
    }

    public void onUserLogin(UserEntity userInfo) {
        AppLogger.logError("###### onUserLogin() 111 ######");
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            return;
        }

        synchronized (this) {
            this.user = userInfo;
            // Any nonzero is_perfect value calls openPerfectInfo, which runs CcProxy.loginIm
            // because user was set just above. The user is persisted after that call.
            if (userInfo.getIs_perfect() != 0) {
                AppLogger.logError("###### onUserLogin() ######");
                openPerfectInfo();
            }
            persistUser();
        }
    }

    public void logout() {
        AppLogger.logError("---logout------");
        // Clears the copy kept in AppMemContext as well, so code reading that field also sees no
        // user.
        AppMemContext.userEntity = null;
        this.user = null;
        AccountPrefs.getInstance().saveUserData(null);
    }

    public void openPerfectInfo() {
        if (user != null) {
            CcProxy.loginIm();
        }
    }
}
