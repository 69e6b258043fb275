/*
 * Uploads local files to Qiniu cloud storage through one shared singleton, and reports each
 * outcome through one of three callback types. Every public method builds the same upload options:
 * name and type parameters, a CRC check, a progress handler that only logs, and a cancellation
 * signal that never cancels. Each call also builds a fresh Configuration and UploadManager, then
 * passes the file, key and token to UploadManager.put. The completion lambda runs when the SDK
 * finishes and maps its ResponseInfo and JSON reply onto the caller's callback. The methods differ
 * only in which JSON fields they read and how they report them, and no state is kept between calls
 * apart from the singleton itself.
 */
package com.lanlanex.ubchat.user.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static ImageUploader instance;

    private ImageUploader() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the lock, stops two threads that both saw null from each building an instance.
     */
    public static ImageUploader getInstance() {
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
     * Uploads the file tagged as a JPEG and reports (success, src, message) to authResultCallback.
     * The success flag comes from the server's JSON body, not only from the HTTP status.
     */
    public void uploadImage(File file, String key, String token, AuthResultCallback authResultCallback) {
        //参数Map
        Map<String, String> params = new HashMap<>();
        // These x: keys go with the upload as extra parameters, and the type is always .jpg
        // whatever the real file is.
        params.put("x:photoname", file.getName());
        params.put("x:type", ".jpg");

        final String mime = "jpg";
        boolean checkCrc = true;

        //进度处理
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            // Progress is only logged, as the key followed directly by the percent value with no
            // separator.
            @Override
            public void progress(String key, double percent) {
                //进度
                AppLogger.logError(key + percent);
            }
        };

        //取消上传
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Always returns false, so once started, an upload runs until it completes or
                // fails; this signal cannot cancel it.
                return false;
            }
        };

        //设置可选项、进度处理、取消处理
        UploadOptions opt = new UploadOptions(params, mime, checkCrc, upProgressHandler, cancellationSignal);
        //创建参数配置项
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone1)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        //创建UploadManager
        UploadManager manager = new UploadManager(config);
        // A new UploadManager is built for each call from the config above. With these limits, a 3
        // MB file goes up in 6 chunks of 512 KB, while a file under 1 MB goes in a single request.
        manager.put(file,
                key,
                token,
                (String key1, ResponseInfo info, JSONObject res) -> {
                    // A null ResponseInfo is reported as failure, with an empty url and an empty
                    // message.
                    if (info == null) {
                        authResultCallback.onAuthResult(false, "", "");
                        return;
                    }
                    AppLogger.logError("uploadImage   info =  " + info);
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        String photourl;
                        // A missing src field only leaves the url empty; it does not change the
                        // success result.
                        try {
                            photourl = res.getString("src");
                        } catch (JSONException e) {
                            photourl = "";
                            e.printStackTrace();
                        }

                        boolean success;
                        String  message;
                        try {
                            message = res.getString("message");
                        } catch (JSONException e) {
                            message = "";
                            e.printStackTrace();
                        }
                        // Any exception while reading success, including an absent field, gives
                        // false. So an OK HTTP response whose body lacks success=true is still
                        // reported as failure.
                        try {
                            success = res.getBoolean("success");
                        } catch (Exception e) {
                            success = false;
                        }


                        authResultCallback.onAuthResult(success, photourl, message);
                    } else {
                        authResultCallback.onAuthResult(false, "", "");
                    }
                    // Logs the key, the response info and the JSON reply for both OK and non-OK
                    // responses; the null-info path has already returned before this line.
                    AppLogger.logError("LZY_JSON" + key1 + ",\r\n " + info + ",\r\n " + res);
                }, opt);
    }

    /**
     * Does the same upload as uploadImage, but on an OK response it reports a list of the photourl
     * and third fields instead of a success flag read from the body.
     */
    public void uploadImageWithUrls(File file, String key, String token, ListResultCallback authResultCallback) {
        //参数Map
        Map<String, String> params = new HashMap<>();
        params.put("x:photoname", file.getName());
        params.put("x:type", ".jpg");

        final String mime = "jpg";
        boolean checkCrc = true;

        //进度处理
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                //进度
                AppLogger.logError(key + percent);
            }
        };

        //取消上传
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        //设置可选项、进度处理、取消处理
        UploadOptions opt = new UploadOptions(params, mime, checkCrc, upProgressHandler, cancellationSignal);
        //创建参数配置项
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone1)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        //创建UploadManager
        UploadManager manager = new UploadManager(config);
        manager.put(file,
                key,
                token,
                (String key1, ResponseInfo info, JSONObject res) -> {
                    if (info == null) {
                        authResultCallback.onResult(false, null);
                        return;
                    }
                    AppLogger.logError("uploadImage   info =  " + info);
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        String photourl = "";
                        String third = "";
                        // Both fields are read in one try block. If photourl is missing, third is
                        // never read and stays empty; if only third is missing, photourl keeps its
                        // value.
                        try {
                            photourl = res.getString("photourl");
                            third = res.getString("third");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Index 0 holds photourl and index 1 holds third, either of which may be
                        // empty. Any OK response reports true, and every failure reports a null
                        // list.
                        List<String> list = new ArrayList<>();
                        list.add(photourl);
                        list.add(third);

                        authResultCallback.onResult(true, list);
                    } else {
                        authResultCallback.onResult(false, null);
                    }
                    AppLogger.logError("LZY_JSON" + key1 + ",\r\n " + info + ",\r\n " + res);
                }, opt);
    }

    /**
     * Uploads any file, taking the type parameter and the mime from its extension; for example,
     * clip.mp4 gives x:type ".mp4" and mime "mp4".
     */
    public void uploadFile(File file, String key, String token, UploadCallback uploadCallback) {
        //参数Map
        Map<String, String> params = new HashMap<>();
        String filx = CacheDirUtils.getFileExtension(file);
        AppLogger.logError("test fileExtension = " + filx);
        params.put("x:photoname", file.getName());
        params.put("x:type", "." + filx);

        final String mime = filx;
        boolean checkCrc = true;

        //进度处理
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                //进度
                AppLogger.logError(key + percent);
            }
        };

        //取消上传
        UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        //设置可选项、进度处理、取消处理
        UploadOptions opt = new UploadOptions(params, mime, checkCrc, upProgressHandler, cancellationSignal);
        //创建参数配置项
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone1)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        //创建UploadManager
        UploadManager manager = new UploadManager(config);
        manager.put(file,
                key,
                token,
                (String key1, ResponseInfo info, JSONObject res) -> {
                    // With a null callback the file is still uploaded, and its result is simply
                    // dropped.
                    if (uploadCallback == null) return;
                    if (info == null) {
                        uploadCallback.onUploadComplete(false);
                        return;
                    }
                    AppLogger.logError("uploadImage   info =  " + info);
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        // On success, onUploadResult receives the raw info and JSON first,
                        // followed by onUploadComplete(true). A failure only triggers
                        // onUploadComplete(false).
                        uploadCallback.onUploadResult(info, res);
                        uploadCallback.onUploadComplete(true);
                    } else {
                        uploadCallback.onUploadComplete(false);
                    }
                }, opt);
    }

}
