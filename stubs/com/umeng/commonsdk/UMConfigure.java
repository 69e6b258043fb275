// Stand-in for Umeng common SDK com.umeng.commonsdk.UMConfigure (Umeng's analytics servers are not reachable here):
// keeps the app key and channel the app configures.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static volatile boolean logEnabled;
    public static volatile String appKey;
    public static volatile String channel;
    public static volatile boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }
}
