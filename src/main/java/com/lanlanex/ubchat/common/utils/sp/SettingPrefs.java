/*
 * Stores server-sent switches and user settings in the setting_prefs file, keeping each switch as
 * an int where only 1 means on. Every accessor looks the named helper up again through prefs(), so
 * no reference to it is cached. Two static fields sit beside the file. isSigninDialogEnabled
 * follows sign_window only when setSignWindow or clear runs, and signState is reset only by clear.
 */
package com.lanlanex.ubchat.common.utils.sp;

/**
 * Switches sent by the server app config (list entry, red pack, anchor revenue, sign window) and
 * the user's general settings, kept in their own preferences file.
 */
public class SettingPrefs {

    public static final SettingPrefs INSTANCE = new SettingPrefs();
    /**
     * A second name for the same object, so either field reaches the same settings.
     */
    public static final SettingPrefs instance = INSTANCE;

    /**
     * 签到弹窗开关，随 sign_window 更新
     */
    public static boolean isSigninDialogEnabled;
    /**
     * 签到状态，0 表示需要重新检查
     */
    public static int signState;

    private SpHelper prefs() {
        return SpHelper.getNamed("setting_prefs");
    }

    public void setListEntry(int listEntry) {
        prefs().putInt("list_entry", listEntry);
    }

    public boolean isLoveEntryEnabled() {
        // Any stored value other than 1, for example 2, reads as off, and a key that was never set
        // reads 0 and is also off.
        return prefs().getInt("list_entry", 0) == 1;
    }

    public void setRedpack(int redpack) {
        prefs().putInt("redpack", redpack);
    }

    public boolean isRedPackEnabled() {
        return prefs().getInt("redpack", 0) == 1;
    }

    public void setAnchorRevenue(int anchorRevenue) {
        prefs().putInt("anchor_revenue", anchorRevenue);
    }

    public boolean isAnchor() {
        return prefs().getInt("anchor_revenue", 0) == 1;
    }

    public void setSignWindow(int signWindow) {
        prefs().putInt("sign_window", signWindow);
        // The static flag is written here and in clear only and is never loaded from the file.
        // After a restart it stays false until the server config is applied again, while isEnabled
        // reads the stored value.
        isSigninDialogEnabled = signWindow == 1;
    }

    public boolean isEnabled() {
        return prefs().getInt("sign_window", 0) == 1;
    }

    public void setPrivateMessageRemind(boolean remind) {
        prefs().putBoolean("private_message_remind", remind);
    }

    public boolean isPrivateMessageRemind() {
        // A key that was never written counts as on, here and for personalized_recommend.
        return prefs().getBoolean("private_message_remind", true);
    }

    public void setPersonalizedRecommend(boolean recommend) {
        prefs().putBoolean("personalized_recommend", recommend);
    }

    public boolean isPersonalizedRecommend() {
        return prefs().getBoolean("personalized_recommend", true);
    }

    public void clear() {
        // The file is wiped first, then both statics are reset so they match the now empty
        // settings.
        prefs().clearAll();
        isSigninDialogEnabled = false;
        signState = 0;
    }
}
