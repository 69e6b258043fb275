// Stand-in for AndroidVideoCache (not served): no local proxy; a URL already downloaded into the
// cache directory is answered as that file, any other URL is handed back for direct playback.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheDir;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDir = new File(builder.context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheDir, Integer.toHexString(String.valueOf(url).hashCode()));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    /** getProxyUrl (obfuscated name) */
    public String a(String url) {
        return getProxyUrl(url);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
