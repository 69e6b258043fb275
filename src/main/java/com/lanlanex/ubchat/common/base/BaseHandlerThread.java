/*
 * Runs a HandlerThread that starts itself on construction and pairs two handlers, one on this
 * thread's looper and one on the main looper. Subclasses implement onWorkerMessage and
 * onMainMessage and post to either side through the send methods, which return false once
 * quitThread has cleared and nulled the handlers. Each handler reaches the thread through a soft
 * or weak reference and ignores messages once that reference is cleared.
 */
package com.lanlanex.ubchat.common.base;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * Handler异步处理类
 */
public abstract class BaseHandlerThread extends HandlerThread {

    /**
     * Null if no looper was obtained at start, in which case every worker send returns false.
     */
    protected WorkerLooperHandler workerHandler;
    /**
     * Created during field initialisation, before the constructor body starts the thread.
     */
    protected MainLooperHandler mainHandler = new MainLooperHandler(this);

    private boolean started;

    public BaseHandlerThread() {
        super("thread:" + System.currentTimeMillis());
        startThread();
    }

    private void startThread() {
        if (!started) {
            started = true;
            start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper and
            // returns null only if the thread is no longer alive.
            if (getLooper() != null) { // maybe null
                workerHandler = new WorkerLooperHandler(this);
            }
        }
    }

    protected final void clearPendingMessages() {
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pending messages are removed before the handlers are nulled so nothing queued runs
     * afterwards. quitSafely is used from API 18 and quit below it. A second call does nothing
     * more because the handlers are null and started is false, and no method restarts the thread.
     */
    public void quitThread() {
        clearPendingMessages();

        workerHandler = null;
        mainHandler = null;

        if (started) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                quitSafely();
            } else {
                quit();
            }

            started = false;
        }
    }

    /**
     * A true result means a handler existed; Handler's own enqueue result is not passed back.
     */
    public final boolean sendMainEmpty(int what) {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(what);
            return true;
        }
        return false;
    }

    public final boolean sendMainMessage(Message message) {
        if (mainHandler != null && message != null) {
            mainHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    public final boolean sendWorkerEmpty(int what) {
        if (workerHandler != null) {
            workerHandler.sendEmptyMessage(what);
            return true;
        }
        return false;
    }

    public final boolean sendWorkerMessage(Message message) {
        if (workerHandler != null && message != null) {
            workerHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Called on the background thread for messages from sendWorkerEmpty or sendWorkerMessage.
     */
    protected abstract void onWorkerMessage(Message msg);

    /**
     * Called on the main thread for messages from sendMainEmpty or sendMainMessage.
     */
    protected abstract void onMainMessage(Message msg);

    /**
     * 工作线程
     */
    static class WorkerLooperHandler extends Handler {

        /**
         * Soft here against weak in the main handler; in both, once the thread object is
         * collected, messages are dropped.
         */
        private final SoftReference<BaseHandlerThread> threadRef;

        public WorkerLooperHandler(BaseHandlerThread thread) {
            super(thread.getLooper());
            threadRef = new SoftReference<>(thread);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseHandlerThread thread = threadRef == null ? null : threadRef.get();
            if (thread == null) {
                return;
            }

            thread.onWorkerMessage(msg);
        }
    }

    /**
     * UI主线程
     */
    static class MainLooperHandler extends Handler {

        private final WeakReference<BaseHandlerThread> threadRef;

        public MainLooperHandler(BaseHandlerThread thread) {
            super(Looper.getMainLooper());
            threadRef = new WeakReference<>(thread);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseHandlerThread thread = threadRef == null ? null : threadRef.get();
            if (thread == null) {
                return;
            }

            thread.onMainMessage(msg);
        }
    }
}
