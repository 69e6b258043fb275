/*
 * Uploads files to Qiniu storage in two steps: it requests upload tokens from the app's API
 * through HttpHelper, then puts each file with its token and key through one shared UploadManager.
 * requestTokenAndUpload sends a single image and uploadFiles sends a list. Both end in
 * onUploadComplete, which reports each file's result through UploadCallback. Token request
 * failures only show a toast and never reach the UploadCallback.
 */
package com.lanlanex.ubchat.common.utils.upload;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lanlanex.ubchat.common.data.api.ApiService;
import com.lanlanex.ubchat.common.data.model.QiniuTokenResponse;
import com.lanlanex.ubchat.common.network.HttpHelper;
import com.lanlanex.ubchat.common.network.RetrofitClient;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QiniuUploader {
    private final UploadManager uploadManager;
    private static volatile QiniuUploader INSTANCE;

    /**
     * Built once in the constructor and reused for every upload, so each file carries the same
     * custom parameters and the jpg mime type.
     */
    private final UploadOptions uploadOptions;
    public interface UploadCallback {
        /**
         * Called once per uploaded file; type echoes the value given to the upload call, and
         * uploadFiles always passes 0.
         */
        void uploadResult(boolean ret, int type);
    }

    public static QiniuUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (QiniuUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QiniuUploader();
                }
            }
        }
        return INSTANCE;
    }

    private QiniuUploader() {
        Map<String, String> map = new HashMap<>();
        map.put("x:photoname", "x:type");
        map.put("x:type", ".jpg");
        // Progress is only logged, and the cancel check always returns false, so uploads started
        // here run to completion.
        uploadOptions = new UploadOptions(map, "jpg", true, (key, percent) -> {
            logProgress(key, percent);
        }, () -> {
            return isCancelled();
        });
        // Files over 1 MB are sent in 512 KB chunks over HTTPS to the fixed zone1 region, with a
        // 10 second connect timeout and a 60 second response timeout.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .zone(FixedZone.zone1)
                .build();

        uploadManager = new UploadManager(config);
    }

    private static void logProgress(String key, double percent) {
        AppLogger.logError(key + percent);
    }

    private static boolean isCancelled() {
        return false;
    }


    public void requestTokenAndUpload(String filepath, int type, UploadCallback callback) {
        HttpHelper.enqueue(RetrofitClient.getInstance().createService(ApiService.class).getImageUploadToken("jpg", type), QiniuTokenResponse.class, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleTokenResponse((QiniuTokenResponse) result);
            }

            public void handleTokenResponse(QiniuTokenResponse qiniuTokenResponse) {
                // Only the first token entry is used; a null or empty data list skips the upload,
                // and the UploadCallback is never called.
                if (qiniuTokenResponse.getData() != null && qiniuTokenResponse.getData().size() > 0) {
                    uploadWithToken(qiniuTokenResponse.getData().get(0).getToken()
                            ,  qiniuTokenResponse.getData().get(0).getKey(),filepath, callback,type);
                }
            }

            @Override
            public void onFail(String error) {
                ToastHelper.showText(error);
            }
        });
    }


    /**
     * Runs asynchronously; the result comes back through onUploadComplete with the same callback
     * and type.
     */
    public void uploadWithToken(String accessToken, String identifierKey, String filePath, UploadCallback callback,int type) {
        uploadManager.put(new File(filePath), identifierKey, accessToken,
                (key, info, res) -> onUploadComplete(callback,type, key, info, res), uploadOptions);
    }

    private static void onUploadComplete(UploadCallback callback,int type, String key, ResponseInfo info, JSONObject res) {
        // The callback may be null, in which case the result is only logged.
        if (info.isOK()) {
            AppLogger.logError("Upload Success");
            if(callback != null){
                callback.uploadResult(true, type);
            }

        } else {
            AppLogger.logError("Upload 失败    " + info);
            if(callback != null){
                callback.uploadResult(false, type);
            }
        }
        String logString = "lzy_res" + key + ",\r\n " + info + ",\r\n " + res;
        AppLogger.logError(logString);
    }

    public void uploadFiles(String parameter,String debugLogTag, List<String> filePaths, UploadCallback callback) {
        // Unlike requestTokenAndUpload, the token comes through RetrofitHelper rather than
        // RetrofitClient, from the log-token endpoint.
        HttpHelper.enqueue(RetrofitHelper.getInstance().createService(ApiService.class).getLogToken(parameter,debugLogTag), QiniuTokenResponse.class, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleTokenResponse((QiniuTokenResponse) result);
            }

            public void handleTokenResponse(QiniuTokenResponse qiniuTokenResponse) {
                // The i-th token and key go with the i-th path, so the response must hold at least
                // as many entries as filePaths; with fewer, get(i) throws once the list runs out.
                if (qiniuTokenResponse.getData() != null && qiniuTokenResponse.getData().size() > 0) {
                    for(int i = 0;i<filePaths.size();i++)
                    uploadWithToken(qiniuTokenResponse.getData().get(i).getToken()
                            ,  qiniuTokenResponse.getData().get(i).getKey(),filePaths.get(i), callback,0);
                }
            }

            @Override
            public void onFail(String error) {
                ToastHelper.showText(error);
            }
        });
    }

}
