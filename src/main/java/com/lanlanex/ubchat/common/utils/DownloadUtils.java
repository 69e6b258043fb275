/*
 * Fetches an address with a shared OkHttp client on the CommUtils thread pool and writes it to a
 * temporary file, which is then renamed to the final name. The callback is always posted to the
 * main looper, whether the file was already there, the download succeeded, or it failed.
 */
package com.lanlanex.ubchat.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder on a background thread; the callback runs on the main thread.
 */
public class DownloadUtils {

    public interface Callback {
        void onResult(boolean success);
    }

    /**
     * One client is shared by all downloads, so connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * overwrite false keeps an existing file and reports success at once.
     */
    public static void download(final String url, final File dir, final String fileName, final boolean overwrite, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(dir, fileName);
        if (file.exists() && !overwrite) {
            // Posting the result, rather than calling back directly, keeps the callback
            // asynchronous and on the main thread in every case.
            main.post(() -> callback.onResult(true));
            return;
        }
        CommUtils.asyncInThread(() -> {
            boolean ok = false;
            // Try-with-resources closes the response, and the connection with it, on every path.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // Non-2xx responses or an empty body leave ok false, and nothing is written.
                if (response.isSuccessful() && response.body() != null) {
                    dir.mkdirs();
                    // Writing to ".tmp" first means a failed transfer never leaves a partial file
                    // under the final name, which a later call without overwrite would take as
                    // done.
                    File tmp = new File(dir, fileName + ".tmp");
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // The result is whatever the rename returns, so a failed rename is reported as
                    // failure.
                    ok = tmp.renameTo(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean result = ok;
            main.post(() -> callback.onResult(result));
        });
    }
}
