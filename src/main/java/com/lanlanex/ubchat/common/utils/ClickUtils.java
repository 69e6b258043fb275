/*
 * Debounces clicks by remembering the last accepted click time of each target in a shared weakly
 * keyed map. All public checks and the debouncing listener go through the one synchronized
 * isFastClick, so every caller shares the same history.
 */
package com.lanlanex.ubchat.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against repeated clicks: a click on the same target within the interval counts as fast.
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500L;
    /**
     * Weak keys let a view or other target be garbage-collected while it still has an entry.
     * Lookups use the target's equals and hashCode.
     */
    private static final Map<Object, Long> lastClickTimes = new WeakHashMap<>();

    public static boolean isFastClick(Object target) {
        return isFastClick(target, DEFAULT_INTERVAL);
    }

    /**
     * Returns true when the previous click on target was less than interval ms ago; otherwise
     * records this click and returns false.
     */
    public static synchronized boolean isFastClick(Object target, long interval) {
        // elapsedRealtime keeps counting during deep sleep and does not change when the wall clock
        // is set.
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(target);
        // A rejected click does not update the stored time. With an interval of 500, clicks at
        // 1000, 1300 and 1600 give false, true, false, because the third is compared with 1000.
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(target, now);
        return false;
    }

    public static boolean isFastDoubleClick(Object target, long interval) {
        return isFastClick(target, interval);
    }

    public static boolean isRepeatedClick(Object target, long interval) {
        return isFastClick(target, interval);
    }

    /**
     * Click listener that drops clicks arriving within 500 ms of the last accepted one.
     */
    public abstract static class OnDebouncingClickListener implements View.OnClickListener {

        public abstract void onDebouncingClick(View v);

        @Override
        public final void onClick(View v) {
            // The View itself is the key, so each view has its own history, shared with any direct
            // isFastClick(v) calls on that view.
            if (!isFastClick(v)) {
                onDebouncingClick(v);
            }
        }
    }
}
