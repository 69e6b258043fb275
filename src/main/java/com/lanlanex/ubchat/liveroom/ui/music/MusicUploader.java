/*
 * Uploads one song in two asynchronous steps. It first requests an upload token for the file's
 * extension, then puts the local file to Qiniu cloud storage with that token's key. Progress,
 * success and failure are reported through UploadCallback, which every path ends in exactly once.
 * The UploadManager is a single instance shared by all uploads.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.liveroom.data.api.LiveRoomApi;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.List;

/**
 * 把本地歌曲上传到云存储：先取上传凭证，再上传文件，进度和结果回调给上传服务。
 */
public class MusicUploader {

    /** 凭证接口中音乐文件的类型 */
    private static final int TYPE_MUSIC = 3;
    private static volatile MusicUploader instance;

    /**
     * A null configuration means the UploadManager is created with the SDK's default settings.
     */
    private final UploadManager uploadManager = new UploadManager(null);

    public interface UploadCallback {
        void onProgress(MusicEntity music, double progressValue);

        /** 上传结束：body 为云存储返回的内容，result 为是否成功 */
        void onSuccess2(String body, MusicEntity music, boolean result);

        /** 上传失败 */
        void onFinished(MusicEntity music, boolean result);
    }

    public static MusicUploader getInstance() {
        if (instance == null) {
            synchronized (MusicUploader.class) {
                if (instance == null) {
                    instance = new MusicUploader();
                }
            }
        }
        return instance;
    }

    public void upload(final MusicEntity music, final UploadCallback callback) {
        String url = music.getUrl();
        // The extension comes after the last dot. For example, "/sdcard/a.flac" gives "flac",
        // while a url with no dot, or only a leading one, falls back to "mp3".
        String suffix = url != null && url.lastIndexOf('.') > 0 ? url.substring(url.lastIndexOf('.') + 1) : "mp3";
        RetrofitHelper.getInstance().createService(LiveRoomApi.class).getImageUploadToken(suffix, TYPE_MUSIC)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> data) {
                        // An empty token list is treated like a request failure. Only the first
                        // token returned is used.
                        if (data == null || data.getData() == null || data.getData().isEmpty()) {
                            callback.onFinished(music, false);
                            return;
                        }
                        QiniuTokenEntity token = data.getData().get(0);
                        put(music, token, callback);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFinished(music, false);
                    }
                });
    }

    private void put(final MusicEntity music, QiniuTokenEntity token, final UploadCallback callback) {
        // Only the progress handler is set. The SDK's percent goes straight to onProgress for this
        // song.
        UploadOptions options = new UploadOptions(null, null, false,
                (key, percent) -> callback.onProgress(music, percent), null);
        // getUrl is used as a local file path here, and the token's key becomes the object name in
        // storage.
        uploadManager.put(new File(music.getUrl()), token.getKey(), token.getToken(), (key, info, res) -> {
            if (info.isOK()) {
                // A missing response body is reported as "{}", so onSuccess2 always receives a
                // non-null string.
                callback.onSuccess2(res == null ? "{}" : res.toString(), music, true);
            } else {
                callback.onFinished(music, false);
            }
        }, options);
    }
}
