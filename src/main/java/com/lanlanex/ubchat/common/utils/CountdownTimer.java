/*
 * Schedules main-thread callbacks through one Handler and a single current task. Each start
 * variant cancels the previous task before posting its own, and the repeating runnables re-post
 * themselves only while they are still the current task. As a result, cancel or a new start stops
 * the old chain even when one of its runs is already underway.
 */
package com.lanlanex.ubchat.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Second-based countdowns and periodic ticks on the main thread. Starting again replaces the
 * running timer; cancel stops it.
 */
public class CountdownTimer {

    public interface CountdownCallback {
        void action(long t);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one task can be current at a time, and self-rescheduling runnables compare themselves
     * with it.
     */
    private Runnable task;

    /**
     * Calls back with the remaining seconds: seconds (at once), seconds - 1, ... 1.
     */
    public void start(final long seconds, final CountdownCallback callback) {
        cancel();
        task = new Runnable() {
            long remaining = seconds;

            @Override
            public void run() {
                // A start with 0 or fewer seconds does nothing.
                if (remaining <= 0) {
                    return;
                }
                callback.action(remaining);
                remaining--;
                // For example, start(3) calls action(3) at once, action(2) after 1 s and action(1)
                // after 2 s, then stops. The identity check stops a replaced or cancelled chain
                // from posting again.
                if (remaining > 0 && task == this) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(task);
    }

    /**
     * Same as start(seconds, callback).
     */
    public void countdown(long seconds, CountdownCallback callback) {
        start(seconds, callback);
    }

    public void startFrom(long seconds, CountdownCallback callback) {
        start(seconds, callback);
    }

    public void startWithTick(long seconds, CountdownCallback callback) {
        start(seconds, callback);
    }

    /**
     * Calls back with the tick number 0, 1, 2, ... every periodMs after initialDelayMs, until
     * cancelled.
     */
    public void start(long initialDelayMs, final long periodMs, final CountdownCallback callback) {
        cancel();
        task = new Runnable() {
            // The tick count is local to this runnable, so a new start begins again at 0.
            long count = 0;

            @Override
            public void run() {
                callback.action(count++);
                // Without this check, a tick that is already running after cancel would post
                // itself again and keep ticking.
                if (task == this) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        handler.postDelayed(task, initialDelayMs);
    }

    /**
     * Calls back once, with delayMs, after delayMs.
     */
    public void delay(final long delayMs, final CountdownCallback callback) {
        cancel();
        // The callback receives the delay it waited, like CountDownHelper.
        task = () -> callback.action(delayMs);
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
