/*
 * Wraps LogUtils in static helpers that clean up the message, optionally prefix the thread name or
 * a class name and append a call stack, then log it at info, debug or error level. The log, crash
 * and cache directories are resolved once, when the class loads, from the Application that
 * ApplicationHolder holds, so that Application must already be set. initLogConfig hands these
 * directories to LogUtils and CrashUtils, so it should run before the first log call.
 */
package com.lanlanex.ubchat.common.utils;

import android.text.TextUtils;

import java.io.File;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.lanlanex.ubchat.arch.mvvm.util.ApplicationHolder;

/**
 * Logger工具类
 *
 */

public class AppLogger {

    public static String errorLogDir = "";
    /**
     * Uses the external files dir when getExternalFilesDir returns non-null, otherwise
     * "<filesDir>/app_logs". Static initializers run in textual order, so this is set before the
     * static block below reads it.
     */
    public static String externalLogDir = dirPath(ApplicationHolder.getApplication().getExternalFilesDir("app_logs"),
            new File(ApplicationHolder.getApplication().getFilesDir(), "app_logs"));
    public static String internalLogDir = "";
    public final static String TAG = "UBanApp";
    public static String crashLogDir = "";
    public static String appLogDir = "";
    public static String cacheDir  ="";
    /**
     * 日志目录
     */
    public static String logDir = "";


    /**
     * The static block reads this only once, at class load, so changing it later does not move the
     * directories. It is read again on every log call, for the thread prefix, and by
     * initLogConfig, for file output.
     */
    public static boolean debugMode = false;

    static {
        // With debugMode false, every directory sits under internal storage, e.g. appLogDir
        // "<filesDir>/app_logs/appLogs/" and crashLogDir "<filesDir>/app_logs/crashLogs/". These
        // are only path strings, and nothing here creates the folders.
        internalLogDir = ApplicationHolder.getApplication().getFilesDir().getAbsolutePath() + "/app_logs";
        logDir = debugMode ? externalLogDir : internalLogDir;
        appLogDir = (debugMode ? externalLogDir : internalLogDir) + "/appLogs/";
        crashLogDir = (debugMode ? externalLogDir : internalLogDir) + "/crashLogs/";
        errorLogDir = (debugMode ? externalLogDir : internalLogDir) + "/errorLogs/";
        // Prefers the external cache dir and falls back to the internal one when it is null. The
        // trailing slash lets callers append a file name directly.
        cacheDir = dirPath(ApplicationHolder.getApplication().getExternalCacheDir(),
                ApplicationHolder.getApplication().getCacheDir())+"/";
    }

    private static String dirPath(File dir, File fallback) {
        return (dir != null ? dir : fallback).getAbsolutePath();
    }


    /**
     * 初始化日志配置
     */
    public static void initLogConfig() {
        // Writes to files under appLogDir only if debugMode is true when this runs, and keeps
        // saved files for one day. Crashes are recorded under crashLogDir.
        LogUtils.getConfig()
                .setLogSwitch(true)
                .setGlobalTag(TAG)
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(AppLogger.debugMode)
                .setDir(AppLogger.appLogDir)
                .setFilePrefix("app_log")
                .setSaveDays(1);
        CrashUtils.init(crashLogDir);
    }

    public static void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    /**
     * Uses the default TAG, passing both TAG and the message to LogUtils as content objects. Every
     * logInfo, logDebug, logError and logBfError overload repeats the same steps: normalize,
     * prefix in debug mode, send.
     */
    public static void logInfo(String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            // Prefixes the thread name only in debug mode, so "ok" logged on the main thread
            // becomes "[main]ok".
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.i(new Object[]{TAG, msg});
    }

    public static void logInfo(String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.i(new Object[]{TAG, msg});
    }

    public static void logInfo(String tag, String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.i(tag, msg);
    }

    public static void logInfo(String tag, String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.i(tag, msg);
    }

    /**
     * Prefixes the simple class name of object in every mode, with no thread name; object must be
     * non-null. For an instance of Foo, "start" becomes "[Foo]start".
     */
    public static void logInfo(Object object, String tag, String msg) {
        msg = formatMessage(msg);
        msg = "[" + object.getClass().getSimpleName() + "]" + msg;
        LogUtils.i(tag, msg);
    }

    public static void logInfo(Object object, String tag, String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        msg = "[" + object.getClass().getSimpleName() + "]" + msg;
        LogUtils.i(tag, msg);
    }


    public static void logInfo(String tag, String format, Object... args) {
        // Formats first, so a mismatch between format and arguments throws before anything is
        // logged. For example, ("id=%d", 7) gives "id=7".
        String msg = String.format(format, args);
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.i(tag, msg);
    }

    public static void logInfo(String tag, String format, boolean hasStack, Object... args) {
        String msg = String.format(format, args);
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.i(tag, msg);
    }


    /**
     * ****** debug日志 ******
     */
    public static void logDebug(String tag, String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.d(tag, msg);
    }

    public static void logDebug(String tag, String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.d(tag, msg);
    }

    public static void logDebug(String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.d(new Object[]{TAG, msg});
    }

    public static void logDebug(String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.d(new Object[]{TAG, msg});
    }

    /**
     * ****** error日志 ******
     */
    public static void logError(String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(new Object[]{TAG, msg});
    }

    public static void logError(String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(new Object[]{TAG, msg});
    }

    /**
     * ****** error日志 ******
     */
    public static void logError(String tag, String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(tag, msg);
    }

    public static void logError(String tag, String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(tag, msg);
    }

    /**
     * Java picks the Exception overload below when the argument's static type is Exception, and
     * this one for any other Throwable. Both behave the same.
     */
    public static void logError(String tag, String msg, Throwable t) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(tag, msg, t);
    }

    public static void logError(String tag, String msg, Exception e) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(tag, msg, e);
    }

    public static void logError(String tag, String msg, Throwable t, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e(tag, msg, t);
    }

    private static String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * ****** BF日志 ******
     */
    public static void logBfError(String msg) {
        msg = formatMessage(msg);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e("BF", msg);
    }

    public static void logBfError(String msg, boolean hasStack) {
        msg = formatMessage(msg, hasStack);
        if (debugMode) {
            msg = "[" + getThreadName() + "]" + msg;
        }
        LogUtils.e("BF", msg);
    }

    /**
     * Replaces a null or empty message with a fixed placeholder, so the call still leaves a
     * visible line.
     */
    private static String formatMessage(String msg) {
        return TextUtils.isEmpty(msg) ? "日志内容为空" : msg;
    }

    private static String formatMessage(String msg, boolean hasStack) {
        if (TextUtils.isEmpty(msg)) {
            msg = "日志内容为空";
        }
        if (hasStack) {
            // The appended stack starts with getCallStack, this method and the AppLogger method
            // that called it, before the caller's own frame.
            msg = msg + "\n" + getCallStack();
        }

        return msg;
    }

    public static String getCallStack() {
        // A new Throwable captures the current stack without being thrown. Each frame becomes
        // "Class.method(File:line)" on its own line, e.g. "a.Foo.bar(Foo.java:42)". When the
        // information is absent, the file name prints as "null" and the line number is negative.
        StackTraceElement[] stackElements = new Throwable().getStackTrace();
        StringBuilder builder = new StringBuilder();
        if (stackElements != null) {
            for (int i = 0; i < stackElements.length; i++) {
                builder.append(stackElements[i].getClassName());
                builder.append(".");
                builder.append(stackElements[i].getMethodName());
                builder.append("(");
                builder.append(stackElements[i].getFileName());
                builder.append(":");
                builder.append(stackElements[i].getLineNumber() + ")");
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Short aliases that forward unchanged to logError, logDebug or logInfo.
     */
    public static void e(String msg) {
        logError(msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logMessage(String msg) {
        logInfo(msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        logError(tag, msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }
}
