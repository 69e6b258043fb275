/*
 * Runs background jobs on a lazily created cached thread pool owned by a process-wide singleton;
 * execute and release synchronize on that singleton, so creating, replacing and shutting down the
 * pool never interleave.
 */
package com.lanlanex.ubchat.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background thread pool for short jobs (payment calls, scans, device id lookups).
 */
public class TaskExecutor {

    /**
     * Volatile, so the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile TaskExecutor instance;
    private ExecutorService executor;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public synchronized void execute(Runnable runnable) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(runnable);
    }

    /**
     * Stops taking new work; a later execute starts a fresh pool.
     */
    public synchronized void release() {
        if (executor != null) {
            // Jobs already submitted still run after shutdown; nulling the field makes the next
            // execute build a new pool.
            executor.shutdown();
            executor = null;
        }
    }
}
