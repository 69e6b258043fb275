// Stand-in for Tencent Bugly com.tencent.bugly.crashreport.CrashReport (Bugly's servers are not reachable here):
// nothing is uploaded; the settings and the reported exceptions are kept in memory and logged.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing reaches Bugly's servers: init installs no crash handler, and caught exceptions are only
 * kept and logged.
 */
public class CrashReport {
    public static volatile String appId;
    public static volatile String userId;
    public static volatile String deviceModel;
    private static final List<Throwable> caught = new ArrayList<>();

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }

    public static void postCatchedException(Throwable t) {
        synchronized (caught) {
            caught.add(t);
        }
        Log.w("CrashReport", "caught exception reported", t);
    }

    /** The exceptions passed to postCatchedException, oldest first. */
    public static List<Throwable> getCaughtExceptions() {
        synchronized (caught) {
            return new ArrayList<>(caught);
        }
    }
}
