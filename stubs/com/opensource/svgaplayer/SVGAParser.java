// Stand-in for SVGAPlayer (not served): reads .svga bytes from an asset, a file, a URL or a stream on a
// worker thread and reports the parsed movie (or an error) to the callback on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    public static final Companion a = Companion;
    private static Executor executor = Executors.newCachedThreadPool();
    private static g shared;
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    static synchronized g shared() {
        if (shared == null) {
            shared = new g(null);
        }
        return shared;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface ParseCallback extends ParseCompletion {
    }

    /** ParseCompletion whose onComplete takes the obfuscated entity type. */
    public interface d extends ParseCompletion {
        void onComplete(i videoItem);

        @Override
        default void onComplete(SVGAVideoEntity videoItem) {
            onComplete((i) videoItem);
        }
    }

    public static class Companion {
        public SVGAParser b() {
            return shared();
        }

        public SVGAParser shareParser() {
            return shared();
        }

        /** setThreadPoolExecutor */
        public void a(ThreadPoolExecutor threadPoolExecutor) {
            executor = threadPoolExecutor;
        }
    }

    /** init */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init(Context context) {
        a(context);
    }

    /** decodeFromAssets; an http(s) address or an existing file path is read from there instead. */
    public void a(String name, ParseCompletion callback) {
        parse(name, callback);
    }

    public void parse(String name, ParseCompletion callback) {
        run(() -> {
            if (name.startsWith("http://") || name.startsWith("https://")) {
                return new URL(name).openStream();
            }
            File file = new File(name);
            if (file.isFile()) {
                return new FileInputStream(file);
            }
            return context().getAssets().open(name);
        }, callback);
    }

    /** decodeFromURL */
    public void a(URL url, ParseCompletion callback) {
        // The URL is fetched on every call, while SVGAPlayer keeps downloaded movies in its disk
        // cache.
        run(url::openStream, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        a(url, callback);
    }

    /** decodeFromInputStream */
    public void a(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        // cacheKey is ignored and nothing is cached, so every call reads and parses the stream
        // again.
        run(() -> inputStream, callback);
    }

    /** decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream); the stream is read to its end and closed. */
    public void a(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        // closeInputStream is ignored here, unlike SVGAPlayer, which leaves the stream open when
        // it is false.
        a(inputStream, cacheKey, callback);
    }

    private Context context() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private static void run(Source source, ParseCompletion callback) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = source.open()) {
                entity = new i(SVGAVideoEntity.readAll(in));
            } catch (IOException | RuntimeException e) {
                Log.w("SVGAParser", "cannot read svga", e);
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            if (callback != null) {
                main.post(() -> {
                    if (result != null) {
                        callback.onComplete(result);
                    } else {
                        callback.onError();
                    }
                });
            }
        });
    }
}
