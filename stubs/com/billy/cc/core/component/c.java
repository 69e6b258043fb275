// Stand-in for the CC component bus (com.billy.android:cc 2.x, not served): CC under its obfuscated name.
// A call names a component and an action with parameters; it is routed to the component registered under
// that name (CC.registerComponent). Sync call u() returns the result; async calls t()/b(m) deliver it on
// the main thread. A component that returns true from onCall sends its result later with c.a(callId, result).
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class c extends CC {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Map<String, c> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler mainHandler;
    private static Application application;
    private static boolean verboseLog, debug, remoteCC;

    private final String componentName, actionName, callId;
    private final Map<String, Object> params;
    private final Context context;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile e result;
    private m callback;

    private c(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        params = builder.params;
        context = builder.context;
        callId = componentName + ":" + SEQ.incrementAndGet();
    }

    /** obtainBuilder(componentName) */
    public static Builder a(String componentName) {
        return new Builder(componentName);
    }

    /** sendCCResult(callId, result): completes the running call with that id. */
    public static void a(String callId, e result) {
        c cc = callId == null ? null : RUNNING.get(callId);
        if (cc != null) {
            cc.finish(result == null ? e.a(CODE_NULL_RESULT, "null result") : result);
        }
    }

    private static final int CODE_NULL_RESULT = -6;

    /** enableVerboseLog */
    public static void a(boolean enable) {
        verboseLog = enable;
    }

    /** enableDebug */
    public static void b(boolean enable) {
        debug = enable;
    }

    /** enableRemoteCC (there is one process here, so calls always stay local) */
    public static void c(boolean enable) {
        remoteCC = enable;
    }

    /** getApplication() */
    public static Application a() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return application;
    }

    /** getActionName() */
    public String c() {
        return actionName;
    }

    /** getParamItem(key) */
    public Object c(String key) {
        return params.get(key);
    }

    /** getParamItem(key, defaultValue) */
    public Object a(String key, Object defaultValue) {
        Object v = params.get(key);
        return v != null ? v : defaultValue;
    }

    /** getContext(): the caller's context, else the application */
    @Override
    public Context b() {
        return context != null ? context : a();
    }

    /** getCallId() */
    public String i() {
        return callId;
    }

    /** getComponentName() */
    public String r() {
        return componentName;
    }

    /** call(): runs the call and waits for its result (1 s at most on the main thread). */
    public e u() {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        start(true);
        try {
            if (!done.await(onMain ? 1000 : 30000, TimeUnit.MILLISECONDS)) {
                finish(e.a(e.CODE_TIMEOUT, "timeout"));
            }
        } catch (InterruptedException ex) {
            finish(e.a(e.CODE_TIMEOUT, "interrupted"));
        }
        return result;
    }

    /** callAsync() */
    public String t() {
        return b((m) null);
    }

    /** callAsyncCallbackOnMainThread(callback) */
    public String b(m callback) {
        this.callback = callback;
        start(false);
        return callId;
    }

    private void start(boolean sync) {
        if (verboseLog) {
            Log.i("CC", "call " + callId + " action=" + actionName + " params=" + params);
        }
        final l component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(e.a(e.CODE_NO_COMPONENT, "no component named " + componentName));
            return;
        }
        RUNNING.put(callId, this);
        Boolean onMainThread = component instanceof p ? ((p) component).a(actionName, this) : null;
        Runnable run = () -> {
            try {
                if (!component.a(this)) {
                    finish(e.a(e.CODE_NO_RESULT, "component sent no result"));
                }
            } catch (RuntimeException ex) {
                Log.e("CC", "component " + componentName + " failed", ex);
                finish(e.a(e.CODE_EXCEPTION, String.valueOf(ex)));
            }
        };
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        if (Boolean.TRUE.equals(onMainThread) ? isMain && sync : sync) {
            run.run();
        } else if (Boolean.FALSE.equals(onMainThread)) {
            POOL.execute(run);
        } else {
            // An async call whose component gives no thread preference (null) also ends up here,
            // so it runs on the main thread. The library instead runs such calls on its own worker
            // thread pool.
            main().post(run);
        }
    }

    private synchronized void finish(e r) {
        if (result != null) {
            return;
        }
        result = r;
        RUNNING.remove(callId);
        done.countDown();
        if (verboseLog || (debug && !r.success)) {
            Log.i("CC", "result " + callId + " " + r);
        }
        final m cb = callback;
        if (cb != null) {
            main().post(() -> cb.onResult(this, r));
        }
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** CC.Builder */
    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();

        Builder(String componentName) {
            this.componentName = componentName;
        }

        /** setActionName */
        public Builder a(String actionName) {
            this.actionName = actionName;
            return this;
        }

        /** addParam */
        public Builder a(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** setContext */
        public Builder a(Context context) {
            this.context = context;
            if (application == null && context != null && context.getApplicationContext() instanceof Application) {
                application = (Application) context.getApplicationContext();
            }
            return this;
        }

        /** build */
        public c d() {
            return new c(this);
        }
    }
}
