/*
 * Fetches the gift list from the API and provides helpers that clear the gift cache and download
 * resource files into it. onStartCommand reads the stored gift version, clears cached PNGs when
 * the intent asks for a reload, and calls loadGiftList. The callback of loadGiftList checks that
 * the body is JSON and hands it to GiftListThread. While isRunning is set, later start commands
 * return without loading again. downloadFile names a cache file after the URL's last segment
 * without its extension and fills it through downloadResourceWrite2File on an OkHttp thread.
 */
package com.lanlanex.ubchat.liveroom.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends Service {

    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Set during a reload to record whether cached PNGs were found and cleared.
     */
    private boolean needupdate = false;
    public static final String GET_GIFT_LIST = "com.lanlanex.ubchat.liveroom.service.DownloadService.giftlist";
    private static final String TAG = "DownloadService";

    private File cache;
    /**
     * Becomes true on the first start with an intent; while it is true, further starts skip
     * loading.
     */
    private boolean isRunning;
    /**
     * Read from the "gift_version" preferences under "giftversion", with 0 when absent.
     */
    private long localGiftVersion;
    private long remoteGiftVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        okHttpClient = new OkHttpClient();
        // The cache directory is resolved once here and used as the download target.
        cache = CacheDirUtils.getCacheDirectory(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (isRunning) {
                return super.onStartCommand(intent, flags, startId);
            }
            SharedPreferences preferences = getSharedPreferences("gift_version", MODE_PRIVATE);
            localGiftVersion = preferences.getLong("giftversion", 0);
            isRunning = true;
            // With isReload true, the cache is emptied only if it already holds a PNG; either way
            // the list is then fetched.
            boolean isReload = intent.getBooleanExtra("isReload", false);
            if (isReload) {
                if (isHavePng(CacheDirUtils.getCacheDirectory(DownloadService.this).getAbsolutePath())) {
                    needupdate = true;
                    if (CacheDirUtils.getCacheDirectory(DownloadService.this) != null) {
                        delAllFile(CacheDirUtils.getCacheDirectory(DownloadService.this).getAbsolutePath());
                    }
                    loadGiftList();
                } else {
                    needupdate = false;
                    loadGiftList();
                }
            } else {
                loadGiftList();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 判断本地缓存是否有png礼物图片
     */
    private boolean isHavePng(String path) {
        // Returns false for a missing path, a non-directory or a directory that cannot be listed.
        // Otherwise it returns true when any entry name contains ".png" anywhere, so
        // "rose.png.tmp" also counts.
        File file = new File(path);
        // 判断文件目录是否存在
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        if (tempList == null) {
            return false;
        }
        boolean isHave = false;
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].contains(".png")) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    private void loadGiftList() {
        Request request = new Request.Builder()
                .url(ApiUrls.defaultApiHost + "/common/appResource/getGiftList?type=1")
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String gifts = response.body().string();
                AppLogger.logError(TAG, gifts);
                // Any body that parses as a JSONObject is passed on; a parse failure only prints
                // the stack trace.
                try {
                    // 仅校验返回内容是否为合法的 JSON
                    JSONObject jsonObject = new JSONObject(gifts);
                    new GiftListThread(gifts).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Carries the raw gift-list JSON to a separate thread.
     */
    class GiftListThread extends Thread {

        private final String responseJson;

        public GiftListThread(String responseJson) {
            this.responseJson = responseJson;
        }

        @Override
        public void run() {
        }
    }

    /**
     * 递归删除文件夹内的所有文件
     */
    private boolean delAllFile(String dirPath) {
        // Deletes the files at this level, and for each subdirectory recurses and removes it
        // through delFolder. Returns true only when at least one subdirectory was found, so a
        // directory holding just two files returns false even though both were deleted. Missing,
        // non-directory or unlistable paths also return false.
        boolean flag = false;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            return flag;
        }
        if (!dirFile.isDirectory()) {
            return flag;
        }
        String[] tempList = dirFile.list();
        if (tempList == null) {
            return false;
        }
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when dirPath already ends with one.
            if (dirPath.endsWith(File.separator)) {
                temp = new File(dirPath + tempList[i]);
            } else {
                temp = new File(dirPath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                //递归删除文件夹的所有文件
                delAllFile(dirPath + "/" + tempList[i]);
                //删除文件夹
                delFolder(dirPath + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    //删除文件夹
    private void delFolder(String folderPath) {
        // The folder is emptied first because File.delete removes only empty directories.
        try {
            //删除完里面所有内容
            delAllFile(folderPath);
            String filePath = folderPath;
            //删除空文件夹
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reduces the URL to its last segment without the extension, so ".../gifts/rose.svga" becomes
     * "rose"; the segment is expected to contain a dot. The target file is recreated empty and
     * then filled asynchronously. A null directory does nothing.
     */
    public void downloadFile(File path, String svgaUrl, boolean isSvga) {
        if (path != null) {
            String fileName = svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1);
            String fName = fileName.substring(0, fileName.lastIndexOf("."));
            File imagePath = new File(path, fName);
            AppLogger.logError("gift_icon_path", imagePath.getAbsolutePath());
            if (!imagePath.exists()) {
                try {
                    imagePath.createNewFile();
                    downloadResourceWrite2File(imagePath, svgaUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    //先删除,后创建
                    imagePath.delete();
                    imagePath.createNewFile();
                    downloadResourceWrite2File(imagePath, svgaUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载资源文件
     */
    public void downloadResourceWrite2File(final File file, final String svgaUrl) {

        // Without identity encoding, OkHttp's transparent gzip would hide the Content-Length, and
        // the positive-length check below would then skip every download.
        final Request request = new Request.Builder().addHeader("Accept-Encoding", "identity").url(svgaUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.logError(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                long total = 0;
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long contentLength = 0;
                try {
                    contentLength = response.body().contentLength();
                    is = response.body().byteStream();
                    // Responses with unknown length or an error status are skipped, leaving the
                    // file created in downloadFile empty.
                    if (response.isSuccessful() && contentLength > 0) {
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            total += len;
                            // Percentage written so far; 512 of 2048 bytes logs 25.0.
                            AppLogger.logError(TAG, "onResponse: " + (total * 1f / contentLength * 100f));
                        }
                        fos.flush();
                        AppLogger.logError(TAG, "onResponse: finish");
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // On a read or write error, the partly written file stays in place.
                    AppLogger.logError(TAG, "onResponse: exception" + e.getMessage());
                } finally {
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logError("DownloadService", "DownloadService destroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }
}
