/*
 * Downloads the four heart-result SVGA animations into the app cache and skips any whose URL is
 * unchanged since the last run. An intent with KEY_TASK set to TASK_DOWNLOAD_SVGA makes
 * onHandleIntent request the animation list. Its JSON response goes to SvgaDownloadThread, which
 * compares it with the copy stored under KEY_HEART_RESULT_SVGA and calls downloadFile for each
 * effect that needs fetching. Each fetch picks a screen-ratio variant of the URL and streams it
 * asynchronously through the shared OkHttpClient. downloadCount tracks outstanding fetches, and
 * the service stops itself once the count reaches zero.
 */
package com.lanlanex.ubchat.liveroom.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.FileUtils2;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.sp.SpUtils;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultSvgaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载心动结果的 SVGA 动画资源
 */
public class AppSvgaResourceService extends IntentService {

    private static final String TAG = "AppSvgaResourceService";
    /**
     * 任务种类
     */
    public static final String KEY_TASK = "KEY_TASK";

    /**
     * Preferences key for the last animation-list JSON; SvgaDownloadThread reads it to spot
     * changed effect URLs and rewrites it after every check.
     */
    public static final String KEY_HEART_RESULT_SVGA = "KEY_HEART_RESULT_SVGA";


    /**
     * 获取资源列表
     */
    public static final String TASK_DOWNLOAD_SVGA = "TASK_DOWNLOAD_BADGE";


    /**
     * One client serves the list request and every file download, so their callbacks run on its
     * dispatcher threads, not on the service's worker thread.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Assigned in onStartCommand before the intent is queued, so the download code can use it once
     * onHandleIntent runs.
     */
    private File fileCacheDir;

    /**
     * Count of downloads whose response has not been handled yet; both branches of the download
     * callback decrement it, and at zero or below the service calls stopSelf.
     */
    private int downloadCount = 0;


    public AppSvgaResourceService() {
        super("svga_resource_download_thread");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs before super queues the intent, so the cache directory exists by the time the
        // worker thread schedules downloads.
        fileCacheDir = new File(FileUtils2.getCachePath(this));
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLogger.logError(TAG, "onHandleIntent");
        if (intent == null) {
            return;
        }
        // The switch acts only on TASK_DOWNLOAD_SVGA; any other task value does nothing.
        String task = intent.getStringExtra(KEY_TASK);
        switch (task) {
            case TASK_DOWNLOAD_SVGA:
                this.getBadgeResource();
                break;
        }
    }

    /**
     * 获取角标礼物资源
     */
    private void getBadgeResource() {
        AppLogger.logError(TAG, "getBadgeResource");
        Request request = new Request.Builder()
                .url(ApiUrls.defaultApiHost + "/common/appResource/getAnimation")
                .build();

        // The callback runs on an OkHttp thread, and parsing and comparing are handed to
        // SvgaDownloadThread.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }
                String resultJson = response.body().string();
                //解析result-json,

                // 从SP中获取对应的文件,然后比较,如果有变化则下载更新
                new SvgaDownloadThread(resultJson).start();
            }
        });
    }

    /**
     * Maps an effect URL to the variant for the screen's width-to-height ratio by cutting the last
     * five characters (the length of ".svga") and appending a bucket suffix plus ".svga". The
     * ratio stored in PrefsManager is used, and if it is zero or negative the ratio is measured
     * from the display. For example, a 1080x1920 screen gives 0.5625, which is above 0.56 and at
     * most 0.62, so "x/heart.svga" becomes "x/heart_62.svga".
     */
    private String getRightFfSvgaName(String videoFilePath) {
        double ratio = PrefsManager.getInstance().getScreenRatio();
        if (ratio <= 0) {
            int height = DisplayUtils.densityHelper.getScreenHeight(this);
            int width = DisplayUtils.densityHelper.getScreenWidth(this);
            ratio =  ((float) width / (float) height);
        }
        // If the measured ratio is still not positive, the URL is returned unchanged.
        if (ratio > 0) {
            StringBuilder builder = new StringBuilder(videoFilePath.substring(0, videoFilePath.length() - 5));
            if (ratio <= 0.50f) {
                builder.append("_50");
            } else if (ratio <= 0.56f) {
                builder.append("_56");
            } else if (ratio <= 0.62f) {
                builder.append("_62");
            } else if (ratio <= 0.68f) {
                builder.append("_68");
            } else if (ratio > 0.68f) {
                builder.append("_72");
            }
            builder.append(".svga");
            return builder.toString();
        }
        return videoFilePath;
    }

    /**
     * Stores the content of url in path/fileName. The url may be a ratio variant while fileName
     * keeps the effect's base name. An existing file is deleted and recreated empty before the
     * asynchronous download fills it. A null directory returns without scheduling anything.
     */
    public void downloadFile(File path, String fileName, String url) {
        if (path == null) {
            return;
        }
        File imagePath = new File(path, fileName);
        AppLogger.logError(TAG, imagePath.getAbsolutePath());
        if (!imagePath.exists()) {
            try {
                imagePath.createNewFile();
                downloadResourceWrite2File(imagePath, url);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                //先删除,后创建
                imagePath.delete();
                imagePath.createNewFile();
                downloadResourceWrite2File(imagePath, url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载资源文件
     */
    public void downloadResourceWrite2File(final File file, final String svgaUrl) {

        // Identity encoding stops OkHttp from gunzipping transparently. That would drop the
        // Content-Length, make contentLength() return -1 and fail the length check below.
        final Request request = new Request.Builder().addHeader("Accept-Encoding", "identity").url(svgaUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLogger.logError(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 writes the file; any other status still counts the download as
                // finished so the service can stop.
                if (response.code() == 200) {
                    long total = 0;
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    long contentLength = 0;
                    try {
                        contentLength = response.body().contentLength();
                        is = response.body().byteStream();
                        // A body of unknown or zero length is skipped, and the return still runs
                        // the finally block, so the counter is decremented.
                        if (contentLength > 0) {
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                total += len;
                                // Logs the percentage done; 1024 of 4096 bytes logs 25.0.
                                AppLogger.logError(TAG, "onResponse: " + (total * 1f / contentLength * 100f));
                            }
                            fos.flush();
                            AppLogger.logError(TAG, "onResponse: finish");
                            AppLogger.logError(TAG, "下载完成" + svgaUrl);
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        AppLogger.logError(TAG, "onResponse: exception" + e.getMessage());
                        // Removing the partly written file makes the next run's existence check
                        // fail, so the effect is fetched again.
                        file.delete();
                    } finally {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                        downloadCount--;
                        if (downloadCount <= 0) {
                            stopSelf();
                        }
                    }
                } else {
                    downloadCount--;
                    if (downloadCount <= 0) {
                        stopSelf();
                    }
                    return;
                }
            }
        });
    }


    /**
     * Decides which effects to download by comparing the new list with the stored one, on a thread
     * of its own.
     */
    class SvgaDownloadThread extends Thread {
        private final String responseJson;
        private final HeartResultSvgaEntity heartResult;

        public SvgaDownloadThread(String responseJson) {
            this.responseJson = responseJson;
            Type type = new TypeToken<BaseResponse<HeartResultSvgaEntity>>(){}.getType();
            BaseResponse<HeartResultSvgaEntity> response = new Gson().fromJson(responseJson, type);
            // The response JSON is parsed in the constructor, so a body without data leaves
            // heartResult null and run stops without downloading.
            heartResult = response == null ? null : response.getData();
        }

        @Override
        public void run() {
            if (heartResult == null) {
                stopSelf();
                return;
            }
            // An empty value means no list has been stored yet, so all four effects are fetched.
            String localBadge = SpUtils.getString(KEY_HEART_RESULT_SVGA, "");
            String effect1 = FileUtils2.getFileName(heartResult.getEffect1());
            String effect2 = FileUtils2.getFileName(heartResult.getEffect2());
            String effect3 = FileUtils2.getFileName(heartResult.getEffect3());
            String effect4 = FileUtils2.getFileName(heartResult.getEffect4());
            if (TextUtils.isEmpty(localBadge)) {
                //如果本地没有存储过,说明手机第一次安装,或者清除缓存
                downloadFile(fileCacheDir, effect1, getRightFfSvgaName(heartResult.getEffect1()));
                downloadFile(fileCacheDir, effect2, getRightFfSvgaName(heartResult.getEffect2()));
                downloadFile(fileCacheDir, effect3, getRightFfSvgaName(heartResult.getEffect3()));
                downloadFile(fileCacheDir, effect4, getRightFfSvgaName(heartResult.getEffect4()));
                downloadCount = 4;
            } else {
                //本地已经缓存,判断是否有更新
                Type type = new TypeToken<BaseResponse<HeartResultSvgaEntity>>(){}.getType();
                BaseResponse<HeartResultSvgaEntity> response = new Gson().fromJson(localBadge, type);
                // The stored JSON is parsed the same way as the new response, so the two can be
                // compared effect by effect.
                HeartResultSvgaEntity badge = response.getData();
                File localEffect1File = new File(fileCacheDir, effect1);
                boolean isSameName = TextUtils.equals(heartResult.getEffect1(), badge.getEffect1());
                // An effect is fetched again when its URL differs from the stored one or its
                // cached file is missing or empty; the same URL with a zero-length file still
                // downloads.
                if (!(isSameName && localEffect1File.exists() && localEffect1File.length() > 0)) {
                    downloadFile(fileCacheDir, effect1, getRightFfSvgaName(heartResult.getEffect1()));
                    downloadCount++;
                }
                File localEffect2File = new File(fileCacheDir, effect2);
                isSameName = TextUtils.equals(heartResult.getEffect2(), badge.getEffect2());
                if (!(isSameName && localEffect2File.exists() && localEffect2File.length() > 0)) {
                    downloadFile(fileCacheDir, effect2, getRightFfSvgaName(heartResult.getEffect2()));
                    downloadCount++;
                }
                File localEffect3File = new File(fileCacheDir, effect3);
                isSameName = TextUtils.equals(heartResult.getEffect3(), badge.getEffect3());
                if (!(isSameName && localEffect3File.exists() && localEffect3File.length() > 0)) {
                    downloadFile(fileCacheDir, effect3, getRightFfSvgaName(heartResult.getEffect3()));
                    downloadCount++;
                }
                File localEffect4File = new File(fileCacheDir, effect4);
                isSameName = TextUtils.equals(heartResult.getEffect4(), badge.getEffect4());
                if (!(isSameName && localEffect4File.exists() && localEffect4File.length() > 0)) {
                    downloadFile(fileCacheDir, effect4, getRightFfSvgaName(heartResult.getEffect4()));
                    downloadCount++;
                }
            }
            //处理完成，存储一份到本地
            SpUtils.putString(KEY_HEART_RESULT_SVGA, responseJson);
            // When nothing was scheduled, no download callback will stop the service, so it stops
            // here.
            if (downloadCount <= 0) {
                stopSelf();
            }
        }
    }

}
