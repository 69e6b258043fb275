// Stand-in for AndroidVideoCache (not served): no local proxy. The first request for a URL hands the
// URL back for direct playback and downloads it into the cache directory in the background; later
// requests get the cached file. At most maxCacheFilesCount files are kept (oldest removed first).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDir = new File(builder.context.getCacheDir(), "video-cache");
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        // The file is named by the hex of String.hashCode, so two URLs with equal hash codes share
        // one cache file; the library names cache files by an MD5 of the URL.
        File cached = new File(cacheDir, Integer.toHexString(String.valueOf(url).hashCode()));
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (url != null && url.startsWith("http")) {
            new Thread(() -> download(url, cached), "video-cache").start();
        }
        return url;
    }

    /** getProxyUrl (obfuscated name) */
    public String a(String url) {
        return getProxyUrl(url);
    }

    private synchronized void download(String url, File target) {
        if (target.exists()) {
            return;
        }
        cacheDir.mkdirs();
        File part = new File(cacheDir, target.getName() + ".download");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            return;
        }
        part.renameTo(target);
        File[] files = cacheDir.listFiles((dir, name) -> !name.endsWith(".download"));
        if (files != null && files.length > maxCacheFilesCount) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (int i = 0; i < files.length - maxCacheFilesCount; i++) {
                files[i].delete();
            }
        }
    }

    public static final class Builder {
        private final Context context;
        /**
         * By default this stub keeps at most 10 files, while the library's Builder by default
         * limits the cache by its total size.
         */
        private int maxCacheFilesCount = 10;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
