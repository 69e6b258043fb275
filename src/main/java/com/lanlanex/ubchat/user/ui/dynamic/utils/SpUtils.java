/*
 * Thin static helpers over SharedPreferences. Every call names the preferences file, which is
 * opened in MODE_PRIVATE, and reads or writes one key or a map of keys.
 */
package com.lanlanex.ubchat.user.ui.dynamic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SpUtils {

    private final static String TAG = "com.lanlanex.ubchat.user.ui.dynamic.utils.i";

    private static final SharedPreferences getPrefs(Context ctx, String key){
        return ctx.getSharedPreferences(key, Context.MODE_PRIVATE);
    }
    /**
     * The getters return "", 0 or false when the key is absent.
     */
    public static String getString2(Context ctx, String fileName,String key) {
        return getPrefs(ctx, fileName).getString(key, "");
    }
    public static int getInt2(Context ctx, String fileName, String key) {
        return getPrefs(ctx, fileName).getInt(key, 0);
    }
    public static boolean getBoolean2(Context ctx, String fileName,String key){
        return getPrefs(ctx, fileName).getBoolean(key, false);
    }
    /**
     * Each put commits synchronously with commit(), so the value is stored when the method
     * returns; the boolean success result is ignored.
     */
    public static void putBoolean(Context ctx, String fileName, String key,boolean values){
        SharedPreferences.Editor editor = getPrefs(ctx, fileName).edit();
        editor.putBoolean(key, values);
        editor.commit();
        editor.clear();
    }
    public static void putString(Context ctx, String fileName, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(ctx, fileName).edit();
        editor.putString(key, value);
        editor.commit();
        editor.clear();
    }
    public static void putInt(Context ctx, String fileName, String key,
                              int values) {
        SharedPreferences.Editor editor =  getPrefs(ctx, fileName).edit();
        editor.putInt(key, values);
        editor.commit();
        editor.clear();
    }
    /**
     * Writes all entries in one commit, then empties the caller's map, so callers must not expect
     * the entries to remain in it.
     */
    public static void putStrings(Context ctx, String fileName,
                                  Map<String, String> content) {
        SharedPreferences.Editor editor = getPrefs(ctx, fileName).edit();
        for (Map.Entry<String, String> entry : content.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
        content.clear();
    }
    /**
     * Values must be non-null because each is unboxed to int. The caller's map is emptied after
     * the commit.
     */
    public static void putInts(Context ctx, String fileName,
                               Map<String, Integer> ms) {
        SharedPreferences.Editor editor = getPrefs(ctx, fileName).edit();
        for (Map.Entry<String, Integer> entry : ms.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        editor.commit();
        ms.clear();
    }




}
