/*
 * Formats times as relative text, fixed-width countdowns and a full timestamp, and records in the
 * default preferences when the sign-in dialog was last shown; all output uses the Chinese locale.
 */
package com.lanlanex.ubchat.common.utils;

import com.lanlanex.ubchat.common.utils.sp.SpHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Countdown and time text for dialogs and lists.
 */
public class TimeUtils {

    public static final Companion Companion = new Companion();

    public static class Companion {

        /**
         * Relative time of a past moment (ms): "刚刚", "x分钟前", "x小时前", "x天前", else the date.
         */
        public String formatTime(long time) {
            // Elapsed whole seconds; a time in the future gives a negative value and so falls into
            // the first branch.
            long diff = (System.currentTimeMillis() - time) / 1000;
            if (diff < 60) {
                return "刚刚";
            } else if (diff < 3600) {
                // Whole minutes, truncated: 150 seconds elapsed gives 2.
                return diff / 60 + "分钟前";
            } else if (diff < 86400) {
                return diff / 3600 + "小时前";
            } else if (diff < 86400 * 30L) {
                // Up to 29 days shows as days; 30 days or more falls through to the calendar date.
                return diff / 86400 + "天前";
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        }
    }

    /**
     * Remaining seconds as "HH:mm:ss".
     */
    public static String formatCountdown(long seconds) {
        // Hours are not capped at 24: 90061 seconds gives "25:01:01".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Remaining milliseconds as "HH:mm:ss".
     */
    public static String formatDuration(long millis) {
        // Milliseconds are truncated to whole seconds, so 1999 ms shows as "00:00:01".
        return formatCountdown(millis / 1000);
    }

    /**
     * Records now as the time the sign-in dialog was last shown (the value read back as
     * lastFlag).
     */
    public static void markShown(String lastFlag) {
        // Stores the current epoch milliseconds as text under a fixed key.
        SpHelper.getDefault().putString("lastshow_signin", String.valueOf(System.currentTimeMillis()));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
