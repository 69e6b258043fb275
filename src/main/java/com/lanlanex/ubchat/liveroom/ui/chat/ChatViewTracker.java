/*
 * Holds a process-wide singleton set of text views that are redrawn together. The set is backed by
 * a WeakHashMap, so a view that nothing else references drops out without an untrack call. All
 * access is synchronized on the single instance, so track and invalidateAll can be called from
 * different threads.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 记录当前显示在公屏上的消息文本控件，动图表情帧变化时据此刷新它们。
 */
public class ChatViewTracker {

    private static final ChatViewTracker INSTANCE = new ChatViewTracker();

    private final Set<TextView> views = Collections.newSetFromMap(new WeakHashMap<>());

    public static ChatViewTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(TextView view) {
        if (view != null) {
            views.add(view);
        }
    }

    public synchronized void untrack(TextView view) {
        views.remove(view);
    }

    /** 刷新所有在显示的消息文本 */
    public synchronized void invalidateAll() {
        for (TextView view : views) {
            view.invalidate();
        }
    }
}
