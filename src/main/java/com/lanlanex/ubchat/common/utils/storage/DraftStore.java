/*
 * Wraps the default-file SpHelper as a singleton and fetches it anew on each call, so its values
 * share keys with SpUtils. get and getInstance always return the one base-class instance, even
 * when called through the PreferenceStore or store.DraftStore subclasses, which add nothing.
 */
package com.lanlanex.ubchat.common.utils.storage;

import com.lanlanex.ubchat.common.utils.sp.SpHelper;

/**
 * Drafts and small cached values (search filters, publish drafts, gift resource lists) kept in the
 * app's default preferences file.
 */
public class DraftStore {

    private static final DraftStore INSTANCE = new DraftStore();

    public static DraftStore getInstance() {
        return INSTANCE;
    }

    public static DraftStore get() {
        return INSTANCE;
    }

    private SpHelper prefs() {
        return SpHelper.getDefault();
    }

    public String getString(String key) {
        return prefs().getString(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        prefs().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().putBoolean(key, value);
    }

    /**
     * useCommit is passed through to SpHelper.remove unchanged, so the choice of write path is
     * made there.
     */
    public void remove(String key, boolean useCommit) {
        prefs().remove(key, useCommit);
    }
}
