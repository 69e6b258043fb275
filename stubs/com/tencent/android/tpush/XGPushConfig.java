// Stand-in for Tencent Push TPNS com.tencent.android.tpush.XGPushConfig (the TPNS service and vendor push channels
// are not reachable here): keeps the settings the app makes, in memory.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Settings are only kept in memory and read back through get; no vendor push channel is configured
 * with them, unlike TPNS.
 */
public class XGPushConfig {
    private static final Map<String, Object> settings = new HashMap<>();

    private static void set(String name, Object value) {
        synchronized (settings) {
            settings.put(name, value);
        }
    }

    /** The value last set through the setter of that name (e.g. "MiPushAppId", "BadgeNum"), or null. */
    public static Object get(String name) {
        synchronized (settings) {
            return settings.get(name);
        }
    }

    public static void enableDebug(Context context, boolean debug) {
        set("Debug", debug);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        set("OtherPush", enable);
    }

    public static void setMiPushAppId(Context context, String appId) {
        set("MiPushAppId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        set("MiPushAppKey", appKey);
    }

    public static void setMzPushAppId(Context context, String appId) {
        set("MzPushAppId", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        set("MzPushAppKey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        set("OppoPushAppId", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        set("OppoPushAppKey", appKey);
    }

    public static void setBadgeNum(Context context, int num) {
        set("BadgeNum", num);
    }

    /** This install's push token (40 hex digits, generated on first use and kept in SharedPreferences). */
    public static String getToken(Context context) {
        // Unlike TPNS, where the server assigns the token at registration, this one is made on the
        // device: two random UUIDs give 64 hex digits without dashes, cut to 40.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("tpns_stub", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 40);
            sp.edit().putString("token", token).apply();
        }
        return token;
    }

}
