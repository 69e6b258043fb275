// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent (Umeng's servers are not reachable here): events
// and page views are kept in memory, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static final List<String> events = new ArrayList<>();
    private static volatile PageMode pageMode = PageMode.AUTO;
    private static volatile long sessionContinueMillis = 30000;

    private static void record(String entry) {
        synchronized (events) {
            events.add(entry);
        }
    }

    /** What was recorded so far, oldest first: "event:<id>", "event:<id> <map>", "page:<name>", "pageEnd:<name>". */
    public static List<String> getRecorded() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void onEvent(Context context, String eventId) {
        record("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event:" + eventId + " " + map);
    }

    public static void onPageStart(String name) {
        record("page:" + name);
    }

    public static void onPageEnd(String name) {
        record("pageEnd:" + name);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void onKillProcess(Context context) {
    }
}
