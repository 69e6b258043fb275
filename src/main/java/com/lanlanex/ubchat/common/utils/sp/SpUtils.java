/*
 * Static wrappers that fetch the default-file SpHelper on each call and forward the key and value
 * unchanged. They therefore read and write the same entries as DraftStore.
 */
package com.lanlanex.ubchat.common.utils.sp;

/**
 * Static access to the app's default preferences file.
 */
public class SpUtils {

    public static String getString(String key) {
        // Without a default argument, the value returned for a missing key is whatever
        // SpHelper.getString(key) chooses.
        return SpHelper.getDefault().getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return SpHelper.getDefault().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SpHelper.getDefault().putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return SpHelper.getDefault().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SpHelper.getDefault().putInt(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpHelper.getDefault().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpHelper.getDefault().putBoolean(key, value);
    }
}
