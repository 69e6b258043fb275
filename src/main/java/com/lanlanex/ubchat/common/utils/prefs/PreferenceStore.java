/*
 * Forwards string reads to SpHelper's default store, passing key and defaultValue through
 * unchanged.
 */
package com.lanlanex.ubchat.common.utils.prefs;

import com.lanlanex.ubchat.common.utils.sp.SpHelper;

/**
 * Static read access to the app's default preferences file.
 */
public class PreferenceStore {

    public static String getString(String key, String defaultValue) {
        return SpHelper.getDefault().getString(key, defaultValue);
    }
}
