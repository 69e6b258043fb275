/*
 * Downloads a URL into a named file under a directory through a shared OkHttp client, either
 * asynchronously with enqueue or blocking with execute, and reports the outcome through an
 * optional DownloadCallback. Both paths first make sure the directory exists and settle an
 * existing target: it is deleted when overwrite is set, and otherwise success is reported without
 * any request. The body is streamed into a sibling file with "temp" appended, which is renamed
 * onto the target only after the whole body was written. The shorter overloads set overwrite to
 * true and the callback to null.
 */
package com.lanlanex.ubchat.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static final String TAG = "x";
    /**
     * One client serves every download, so all calls share its connection pool and its 60-second
     * connect, read and write timeouts; a server that sends nothing for 60 seconds ends the
     * transfer with a failure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
    public static boolean enabled = false;

    /**
     * Set by callers while a resource download they started is running.
     */
    public static boolean isDownloading = false;

    /**
     * Asynchronous, overwrites any existing file and reports nothing back.
     */
    public static void download(String url, File directory, String fileName) {
        download(url, directory, fileName, true, null);
    }

    public static void download(String url, File directory, String fileName, DownloadCallback callback) {
        download(url, directory, fileName, true, callback);

    }

    public static void download(String url, File directory, String fileName, boolean overwrite) {
        download(url, directory, fileName, overwrite, null);
    }

    /**
     * Blocks the calling thread until the transfer ends, with no callback.
     */
    public static void downloadSync(String url, File directory, String fileName, boolean overwrite) {
        downloadSync(url, directory, fileName, overwrite, null);
    }

    /**
     * Returns as soon as the call is queued, so a callback reached after that point runs on an
     * OkHttp dispatcher thread rather than on the caller's. A null directory or a skipped existing
     * file is reported before this method returns.
     */
    public static void download(String url, File directory, String fileName, boolean overwrite, DownloadCallback callback) {

        if (directory == null) {
            if (callback != null) callback.onDownloadFinish(false);
            return;
        }

        final File file = new File(directory, fileName);
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // With overwrite set, the old file is removed before the request, so a failed download
            // leaves no file at the target path.
            if (file.exists()) {
                if (overwrite) {
                    file.delete();
                } else {
                    if (callback != null) {
                        callback.onDownloadFinish(true);
                    }

                    return;
                }
            }

            // Asking for the identity encoding keeps the server from compressing the body, so the
            // Content-Length read below matches the bytes that are stored.
            Request request = new okhttp3.Request.Builder().addHeader("Accept-Encoding", "identity").url(url).build();
            // For example, "/data/pack.zip" gives "/data/pack.ziptemp", which sits in the same
            // directory as the target.
            final File tempFile = new File(file.getAbsolutePath() + "temp");
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    AppLogger.logInfo(TAG, "onResponse 开始下载：" + tempFile.getName());
                    byte[] buffer = new byte[1024];
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    // Set once the body is fully written; until then the finally block closes the streams and reports failure
                    boolean finished = false;
                    try {
                        // contentLength returns -1 when the server sends no length, so such
                        // responses fail the size check below.
                        long totalSize = response.body().contentLength();
                        inputStream = response.body().byteStream();
                        // Error statuses and bodies of 30 bytes or less are treated as invalid. The finally block
                        // still runs after this return, and because finished is false it reports
                        // the failure.
                        if (!response.isSuccessful() || totalSize <= 30) {
                            AppLogger.logInfo(TAG, "删除无效文件：" + tempFile.getName());
                            // Clears any temp file left by an earlier attempt.
                            tempFile.delete();
                            return;
                        }
                        outputStream = new FileOutputStream(tempFile);
                        int bufferNumber;
                        // Copies in chunks of up to 1024 bytes until read returns -1 at the end of
                        // the body; an I/O error part way through goes to the catch with finished
                        // still false.
                        while ((bufferNumber = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bufferNumber);
                        }
                        outputStream.flush();

                        AppLogger.logInfo(TAG, "onResponse: finish：" + tempFile.getName());
                        finished = true;
                    } catch (Exception e) {
                        AppLogger.logError(TAG, "onResponse: exception" + e.getMessage());
                    } finally {
                        if (!finished) {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (callback != null) {
                                callback.onDownloadFinish(false);
                            }
                        }
                    }
                    // The early return inside the try has already left the method; this check
                    // stops the case where an exception was caught and control fell through the
                    // finally.
                    if (!finished) {
                        return;
                    }

                    // The streams are closed before the rename so the temp file is fully released
                    // when it is moved.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputStream.close();
                    // The target was deleted earlier when overwrite was set, so the rename moves
                    // the temp file into a free path.
                    tempFile.renameTo(file);
                    AppLogger.logInfo(TAG, "下载完 path:" + file.getAbsolutePath());
                    if (callback != null) {
                        callback.onDownloadFinish(true);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    AppLogger.logError(TAG, "onFailure: " + e.getMessage());
                    tempFile.delete();

                    if (callback != null) {
                        callback.onDownloadFinish(false);
                    }
                }

            });
        } catch (Exception e) {
            // Catches errors raised before the call is queued, such as the
            // IllegalArgumentException that Request.Builder throws for a malformed URL.
            e.printStackTrace();
            if (callback != null) callback.onDownloadFinish(false);
        }
    }


    /**
     * Same steps as the asynchronous download, but execute blocks, so the callback runs on the
     * calling thread before this method returns.
     */
    public static void downloadSync(String url, File directory, String fileName, boolean overwrite, DownloadCallback callback) {
        if (directory == null) {
            if (callback != null) callback.onDownloadFinish(false);
            return;
        }

        final File file = new File(directory, fileName);
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }

            if (file.exists()) {
                if (overwrite) {
                    file.delete();
                } else {
                    if (callback != null) {
                        callback.onDownloadFinish(true);
                    }
                    return;
                }
            }

            Request request = new okhttp3.Request.Builder().addHeader("Accept-Encoding", "identity").url(url).build();
            final File tempFile = new File(file.getAbsolutePath() + "temp");
            // A network failure or timeout throws from execute and is handled by the outer catch,
            // which reports failure.
            Response response = client.newCall(request).execute();
            // This path reads in chunks of up to 512 bytes instead of 1024.
            byte[] buffer = new byte[512];
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            // Set once the body is fully written; until then the finally block closes the streams and reports failure
            boolean finished = false;
            try {
                long totalSize = response.body().contentLength();
                inputStream = response.body().byteStream();
                // As in the asynchronous path, an error status, a missing length (-1) or a body of 30 bytes or less
                // is rejected, and the finally block reports the failure.
                if (!response.isSuccessful() || totalSize <= 30) {
                    AppLogger.logInfo(TAG, "删除无效文件：" + tempFile.getName());
                    tempFile.delete();
                    return;
                }
                // Logged only after the response passed validation, unlike the asynchronous path,
                // which logs before checking.
                AppLogger.logInfo(TAG, "onResponse 开始下载：" + tempFile.getName());
                outputStream = new FileOutputStream(tempFile);
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                outputStream.flush();

                AppLogger.logInfo(TAG, "onResponse: finish：" + tempFile.getName());
                finished = true;
            } catch (Exception e) {
                AppLogger.logError(TAG, e.getLocalizedMessage());
            } finally {
                if (!finished) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (callback != null) callback.onDownloadFinish(false);
                }
            }
            if (!finished) {
                return;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            // Reached only when finished is true, which requires the output stream to have been
            // opened, so it is not null here.
            outputStream.close();
            tempFile.renameTo(file);
            if (callback != null) callback.onDownloadFinish(true);
        } catch (Exception e) {
            // Also catches an IOException thrown while the streams are closed, either in the
            // finally or before the rename, and turns it into a failure report.
            AppLogger.logError(TAG, e.getLocalizedMessage());
            if (callback != null) callback.onDownloadFinish(false);
        }
    }

    /**
     * With a single method, callers can pass a lambda that receives true for a completed or
     * skipped download and false otherwise.
     */
    public interface DownloadCallback {
        void onDownloadFinish(boolean success);
    }
}
