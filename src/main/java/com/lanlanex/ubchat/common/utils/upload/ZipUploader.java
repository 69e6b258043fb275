/*
 * Uploads one log archive to Qiniu using a token and key supplied by the caller, then reads the
 * server's JSON reply to report success and the log URL through UploadResultCallback. Each
 * uploadZip call builds its own options and UploadManager, and uses AutoZone to pick the region
 * instead of a fixed one.
 */
package com.lanlanex.ubchat.common.utils.upload;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lanlanex.ubchat.common.utils.AppLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上日志压缩包上传
 */
public class ZipUploader {
    private final static String TAG = "QiNiuUploadUtils";
    private static volatile ZipUploader INSTANCE;


    public static ZipUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (ZipUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ZipUploader();
                }
            }
        }
        return INSTANCE;
    }

    private ZipUploader() {
    }

    /**
     * The callback is invoked on completion without a null check, so it must not be null. The
     * archive's file name and a .zip type are sent as custom parameters.
     */
    public void uploadZip(File file, String key, String token, final UploadResultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("x:fileName", file.getName());
        map.put("x:type", ".zip");
        UploadOptions uploadOptions = new UploadOptions(map, "zip", true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                AppLogger.logInfo(key + "/" + percent);
            }
        }, () -> {
            return isCancelled();
        });
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .zone(AutoZone.autoZone)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, key, token,
                (k, info, res) -> onZipUploadComplete(callback, k, info, res), uploadOptions);
    }

    private static void onZipUploadComplete(UploadResultCallback callback, String key, ResponseInfo info, JSONObject res) {
        // A null info is reported as a failure with an empty log URL, before anything is logged.
        if (info == null) {
            callback.uploadResult(false, "");
            return;
        }
        AppLogger.logError(TAG, "uploadImage   info =  " + info);
        if (info.isOK()) {
            String logString = "";
            try {
                // A reply without log_url keeps the URL empty, and one without a usable success
                // flag keeps success false, so an OK upload can still report failure.
                logString = res.getString("log_url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean success = false;
            try {
                success = res.getBoolean("success");
            } catch (Exception e) {
            }
            callback.uploadResult(success, logString);
        } else {
            callback.uploadResult(false, "");
        }
        // Logged after the callback returns, so it follows any work the callback does
        // synchronously.
        String logString = "Key: " + key + ",\r\n " + info + ",\r\n " + res;
        AppLogger.logError(TAG, logString);
    }



    private static boolean isCancelled() {
        return false;
    }
}
