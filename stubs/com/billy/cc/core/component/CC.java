// Stand-in for the CC component bus (com.billy.android:cc 2.x, not served): readable name of a call.
// Every call object is a c; this class also holds the component registry.
package com.billy.cc.core.component;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CC {
    static final Map<String, l> COMPONENTS = new ConcurrentHashMap<>();

    /** Registers a component under its name (l.a()); calls to that name are routed to it. */
    public static void registerComponent(l component) {
        COMPONENTS.put(component.a(), component);
    }

    public abstract Context b();

    public Context getContext() {
        return b();
    }
}
