/*
 * Uploads an image File with the Qiniu UploadManager through a lazily created singleton. Each
 * upload builds fresh upload options and a configuration: 512 KB chunks, a 1 MB chunking
 * threshold, a 10 s connect timeout, a 60 s response timeout, HTTPS and zone1. upload() reports
 * success from the HTTP result together with the "src" field. uploadWithDetails() reports "src"
 * and "message" and takes success from the server's JSON "success" flag.
 */
package com.lanlanex.ubchat.liveroom.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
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
 * 图片上传工具类
 * 封装七牛云图片上传功能
 */
public class ImageUploader {
    
    /**
     * volatile makes the instance fully constructed before other threads can see it in the
     * double-checked lock below.
     */
    private static volatile ImageUploader instance;
    
    private static final String DEFAULT_KEY = "";
    
    private ImageUploader() {}
    
    /**
     * 获取单例实例
     */
    public static ImageUploader getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }
    
    /**
     * 上传图片文件（简化回调）
     * 
     * @param imageFile 要上传的图片文件
     * @param key 存储在七牛云上的文件名
     * @param token 上传令牌
     * @param callback 简化的上传回调
     */
    public void upload(final File imageFile, final String key, final String token, final SimpleUploadCallback callback) {
        // The x: parameters go up with the file; x:type is ".jpg" and the MIME type is "jpg"
        // whatever the file actually is.
        Map<String, String> options = new HashMap<>();
        options.put("x:photoname", imageFile.getName());
        options.put("x:type", ".jpg");
        UploadOptions uploadOptions = new UploadOptions(options, "jpg", true,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        AppLogger.logError(key + percent);
                    }
                }, new UpCancellationSignal() {
                    // The upload is never reported as cancelled, so it runs until it completes or
                    // fails.
                    public boolean isCancelled() {
                        return false;
                    }
                });
        // 512 * 1024 = 524288 bytes per chunk, with chunking used above 1048576 bytes; a 3 MB file
        // goes up in 6 chunks.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)     //分块上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)      // 设置七牛的存储空间地址
                .build();
        // A new UploadManager is created per call, so uploads share no manager state.
        UploadManager uploadManager = new UploadManager(config);

        uploadManager.put(imageFile, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        String src = "";
                        // A null ResponseInfo is reported as a failure with no src.
                        if (info == null) {
                            callback.onResult(false, "");
                            return;
                        }
                        AppLogger.logError("uploadImage   info =  " + info);
                        if (info.isOK()) {
                            try {
                                // If "src" is missing, the JSONException is swallowed and success
                                // is still reported, with src at its initial value.
                                src = response.getString("src");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.onResult(true, src);
                        } else {
                            callback.onResult(false, "");
                        }
                        // The log line is written after the callback has run.
                        AppLogger.logError("", "Key :" + key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, uploadOptions
        );
    }
    
    /**
     * 上传图片文件（详细回调）
     * 
     * @param imageFile 要上传的图片文件
     * @param key 存储在七牛云上的文件名
     * @param token 上传令牌
     * @param callback 上传结果回调
     */
    public void uploadWithDetails(final File imageFile, final String key, final String token, final DetailedUploadCallback callback) {
        Map<String, String> options = new HashMap<>();
        options.put("x:photoname", imageFile.getName());
        options.put("x:type", ".jpg");
        UploadOptions uploadOptions = new UploadOptions(options, "jpg", true,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        AppLogger.logError(key + percent);
                    }
                }, new UpCancellationSignal() {
                    public boolean isCancelled() {
                        return false;
                    }
                });
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)     //分块上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)      // 设置七牛的存储空间地址
                .build();
        UploadManager uploadManager = new UploadManager(config);

        uploadManager.put(imageFile, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        String src = "";
                        String message = "";
                        if (info == null) {
                            callback.onResult(false, "", "");
                            return;
                        }
                        AppLogger.logError("", "uploadImage   info =  " + info);
                        // The three fields are read independently, and a missing one keeps its
                        // default. A missing "success" stays false, so an HTTP-OK response without
                        // it is reported as a failure.
                        if (info.isOK()) {

                            try {
                                src = response.getString("src");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                message = response.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            boolean success = false;
                            try {
                                success = response.getBoolean("success");
                            } catch (Exception e) {

                            }
                            callback.onResult(success, src, message);
                        } else {
                            callback.onResult(false, "", "");
                        }
                        AppLogger.logError("", "Key: " + key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, uploadOptions
        );
    }
}
