/*
 * Runs callbacks on the main thread through one Handler, whatever thread starts them. Each
 * instance runs one timer at a time: interval, delay and countDown cancel the previous task first.
 * The task field marks which runnable may keep re-posting itself.
 */
package com.lanlanex.ubchat.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating ticks, one-shot delays and second countdowns on the main thread; cancel stops the
 * running one.
 */
public class RxTimer {

    public interface IRxNext {
        void doNext(long number);
    }

    public interface TimerAction {
        void action(long number);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    /**
     * Ticks 0, 1, 2, ... every `seconds` seconds, the first after `seconds`.
     */
    public void interval(final long seconds, final IRxNext next) {
        // For example, seconds 2 ticks 0 at 2 s and 1 at 4 s, while seconds 0 re-posts with no
        // delay.
        interval(seconds * 1000, seconds * 1000, next::doNext);
    }

    /**
     * Ticks 0, 1, 2, ... every periodMs, the first after initialDelayMs.
     */
    public void interval(long initialDelayMs, final long periodMs, final TimerAction action) {
        cancel();
        task = new Runnable() {
            long count = 0;

            @Override
            public void run() {
                action.action(count++);
                // A task that is running is no longer queued, so removeCallbacks cannot stop it.
                // This check stops the re-posting once the callback calls cancel or starts a new
                // timer.
                if (task == this) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        handler.postDelayed(task, initialDelayMs);
    }

    public void delay(final long delayMs, final IRxNext next) {
        cancel();
        task = () -> next.doNext(0);
        handler.postDelayed(task, delayMs);
    }

    /**
     * Calls back each second with the seconds left: seconds, seconds - 1, ... 0.
     */
    public void countDown(final long seconds, final TimerAction action) {
        cancel();
        task = new Runnable() {
            long left = seconds;

            @Override
            public void run() {
                action.action(left);
                left--;
                // countDown(3) calls 3 at once, then 2, 1 and 0 a second apart, then stops; a
                // negative start calls back once.
                if (left >= 0 && task == this) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(task);
    }

    public void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
