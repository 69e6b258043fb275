/*
 * Handler bound to the main looper that holds its owner only weakly; code handling messages should
 * check get() for null and stop when the owner is gone.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 只弱引用宿主的主线程 Handler：待处理的消息不会让宿主无法回收。
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> ref;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(owner);
    }

    /** 宿主已被回收时为 null */
    public T get() {
        return ref.get();
    }
}
