/*
 * Uploads music files in the background, one per start request that carries a MusicEntity under
 * the music extra. Each upload runs through MusicUploadManager with a shared listener. The
 * listener writes progress and state onto the entity, saves it in MusicStore and posts
 * MUSIC_UPDATE on LiveBus. Once the file upload succeeds, its result is registered through
 * MusicApi. A count of unfinished uploads lets the service stop itself after the last one succeeds
 * or fails.
 */
package com.lanlanex.ubchat.ybliveroom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.HttpRequester;
import com.lanlanex.ubchat.common.network.RetrofitClient;
import com.lanlanex.ubchat.common.network.callback.ResultCallback;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.ybliveroom.data.api.MusicApi;
import com.lanlanex.ubchat.ybliveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.UploadResult;
import com.lanlanex.ubchat.ybliveroom.ui.music.MusicEventKeys;
import com.lanlanex.ubchat.ybliveroom.ui.music.MusicStore;
import com.lanlanex.ubchat.ybliveroom.ui.music.MusicUploadManager;

public class UploadMusicService extends Service {
    private static final String TAG = "UploadMusicService";

    public static final String UPLOAD_MUSIC = "com.lanlanex.ubchat.ybliveroom.service.UploadMusicService";

    /**
     * One listener instance serves every upload started by this service, so it tells uploads apart
     * only by the MusicEntity passed to each callback.
     */
    private MusicUploadManager.UploadListener uploadMusicListener;

    /**
     * Number of uploads not yet finished; each finishing callback decrements it, and the service
     * stops itself once it reaches zero or below.
     */
    private int uploadCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        uploadMusicListener = new MusicUploadManager.UploadListener() {
            @Override
            public void onProgress(MusicEntity music, double progress) {
                // quality holds the upload state: 1 while uploading, 2 once uploaded, 3 on
                // failure. playMode holds the percentage, truncated by the cast, so a progress of
                // 0.374 becomes 37.
                music.setQuality(1);
                music.setPlayMode((int) (progress * 100));
                MusicStore.getInstance(UploadMusicService.this).save(music);
                LiveBus.get().postEvent(MusicEventKeys.MUSIC_UPDATE, music);
            }

            @Override
            public void onFailure(MusicEntity music, boolean isCancel) {
                ToastUtils.show("上传失败");
                music.setQuality(3);
                LiveBus.get().postEvent(MusicEventKeys.MUSIC_UPDATE, music);
                MusicStore.getInstance(UploadMusicService.this).save(music);
                uploadCount--;
                if (uploadCount <= 0) {
                    stopSelf();
                }
            }

            @Override
            public void onResult(String result, MusicEntity music, boolean isSuccess) {
                if (isSuccess) {
                    // The file upload answers with JSON holding the stored file's name, key, URL
                    // and duration. These are then registered with the music API together with the
                    // track's artist, title and sort index.
                    UploadResult uploadResult = new Gson().fromJson(result, UploadResult.class);
                    music.setQuality(2);
                    MusicStore.getInstance(UploadMusicService.this).save(music);
                    LiveBus.get().postEvent(MusicEventKeys.MUSIC_UPDATE, music);
                    // The duration string is parsed as a float and truncated, so "183.7" is sent
                    // as "183".
                    Float duration = Float.parseFloat(uploadResult.getDuration());
                    HttpRequester.request(RetrofitClient.getInstance().create(MusicApi.class).uploadMusic(music.getArtist(), music.getTitle(), String.valueOf(duration.longValue()), uploadResult.getFileName(), uploadResult.getFileKey(), uploadResult.getFileUrl(), music.getSortIndex()), BaseResponse.class, new ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse o) {
                            ToastUtils.show(music.getTitle() + "上传成功");
                            music.setQuality(2);
                            MusicStore.getInstance(UploadMusicService.this).save(music);
                            // A successful upload counts as finished only after the API reply, so
                            // the counter drops here or in onError rather than when the file
                            // upload ends.
                            uploadCount--;
                            if (uploadCount <= 0) {
                                stopSelf();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.show(msg);
                            music.setQuality(3);
                            MusicStore.getInstance(UploadMusicService.this).save(music);
                            uploadCount--;
                            if (uploadCount <= 0) {
                                stopSelf();
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service after killing it; no upload
        // is queued in that case.
        if (intent != null) {
            MusicEntity music = intent.getParcelableExtra("music");
            MusicUploadManager.getInstance().upload(music, uploadMusicListener);
            uploadCount++;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(TAG, "UploadMusicService destroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
