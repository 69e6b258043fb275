/*
 * Posts one delayed callback on the main looper's handler and keeps it so that it can be
 * cancelled. Starting again first cancels any pending callback, so at most one is ever queued.
 */
package com.lanlanex.ubchat.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback once after a delay (ms) on the main thread; cancel drops a pending one.
 */
public class CountDownHelper {

    public interface Callback {
        void onFinish(long delayMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    public void start(final long delayMs, final Callback callback) {
        // Without this cancel, an earlier pending task would still fire after a restart.
        cancel();
        // The callback receives the delay it waited.
        task = () -> callback.onFinish(delayMs);
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
