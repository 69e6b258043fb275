/*
 * Forwards each call to the matching AppLogger level. d and debug go to debug; i, info and log go
 * to info; e and logTaggedError go to tagged error. The untagged overloads go to AppLogger's
 * single-argument methods, and there is no warning level.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Log calls under the short names pages use; the lines are written by AppLogger.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    /**
     * Unlike e and logTaggedError, this error call takes no tag.
     */
    public static void logError(String msg) {
        AppLogger.logError(msg);
    }

    public static void logTaggedError(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void d(String msg) {
        AppLogger.logDebug(msg);
    }

    public static void debug(String msg) {
        AppLogger.logDebug(msg);
    }

    public static void i(String msg) {
        AppLogger.logInfo(msg);
    }

    public static void log(String msg) {
        AppLogger.logInfo(msg);
    }
}
