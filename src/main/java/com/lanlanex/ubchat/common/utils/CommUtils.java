/*
 * Holds process-wide state for the app: the application context set by init, a shared thread pool,
 * and in-memory id sets. init must run before getContext, the preference writers, or a
 * startActivity call with a null context, because they all rely on the stored context. The size
 * helpers work on their own: getFolderSize totals bytes recursively, and formatSize turns the
 * total into text.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application-wide helpers: the app context, starting pages, background work and cache sizes.
 */
public class CommUtils {

    private static final String PREFS = "comm_utils";
    /**
     * Only the application context is kept, so no activity is held past its life.
     */
    private static Context context;
    /**
     * A cached pool reuses idle threads and creates new ones without limit when all are busy, so
     * every asyncInThread task starts without queuing.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Synchronized wrappers, because ids may be added from pool threads and the main thread.
     */
    private static final Set<String> toggledIds = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> chattedIds = Collections.synchronizedSet(new HashSet<>());

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getProcessName(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Matches the running process by pid. If the list is null or has no match, the
                // package name is returned.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return ctx.getPackageName();
    }

    /**
     * Starts the page; a context that is not an activity needs a new task.
     */
    public static void startActivity(Context ctx, Intent intent) {
        if (ctx == null) {
            // A null context falls back to the application context, which needs the new-task flag
            // added below.
            ctx = context;
        }
        if (!(ctx instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void startIntent(Context ctx, Intent intent) {
        startActivity(ctx, intent);
    }

    public static void asyncInThread(Runnable runnable) {
        executor.execute(runnable);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds are powers of 1024, with two decimals above bytes. For example, 1023
        // gives "1023B", 1536 gives "1.50KB" and 3145728 gives "3.00MB". The last bound uses long
        // arithmetic.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * Remembers the ids (comma separated) whose flag was toggled on the server.
     */
    public static void handleToggledIds(String uid) {
        for (String id : uid.split(",")) {
            // Each id's membership is flipped: an id already in the set is removed, and a new one
            // is added. For example, "1,2" applied to {1} leaves {2}.
            if (!toggledIds.remove(id)) {
                toggledIds.add(id);
            }
        }
    }

    public static void saveUserConfig(String config) {
        // Both writes go through apply, which stores in the background without waiting.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("user_config", config).apply();
    }

    public static void onUserSettingsLoaded(String zpUserId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("settings_user_id", zpUserId).apply();
    }

    public static void recordChatted(String id) {
        chattedIds.add(id);
    }
}
