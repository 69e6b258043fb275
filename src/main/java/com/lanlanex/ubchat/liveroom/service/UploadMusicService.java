/*
 * Uploads music entries sent in start intents and counts how many are still pending. Each start
 * hands a MusicEntity and the shared callback to MusicUploader and adds one to uploadCount. The
 * callback saves each state change (1 uploading, 2 uploaded, 3 failed) to MusicLocalStore and
 * posts MUSIC_UPDATE on LiveBus. After a file upload succeeds, the parsed response is sent through
 * applyRecommendMusic. Each finished request or failed upload takes one from the counter, and the
 * service stops itself when the counter reaches zero.
 */
package com.lanlanex.ubchat.liveroom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.HttpHelper;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.api.LiveRoomApi;
import com.lanlanex.ubchat.liveroom.data.model.MusicEntity;
import com.lanlanex.ubchat.liveroom.data.model.UploadMusicResponseEntity;
import com.lanlanex.ubchat.liveroom.ui.music.MusicEvents;
import com.lanlanex.ubchat.liveroom.ui.music.MusicUploader;
import com.lanlanex.ubchat.liveroom.ui.music.MusicLocalStore;

public class UploadMusicService extends Service {

    public static final String UPLOAD_MUSIC = "com.lanlanex.ubchat.liveroom.service.UploadMusicService";

    /**
     * One per accepted start intent; it decides when the service stops itself.
     */
    private int uploadCount = 0;

    /**
     * A single callback is shared by all uploads, so every decision is made per call from the
     * MusicEntity passed in.
     */
    private MusicUploader.UploadCallback uploadMusicListener;

    private static final String TAG = "UploadMusicService";

    @Override
    public void onCreate() {
        super.onCreate();

        uploadMusicListener = new MusicUploader.UploadCallback() {

            @Override
            public void onProgress(MusicEntity music, double progressValue) {
                music.setUploadState(1);
                // Progress comes as a fraction and is stored as a truncated percent, so 0.456
                // gives 45.
                music.setUploadProgress((int) (progressValue * 100));
                MusicLocalStore.getInstance(UploadMusicService.this).insert(music);

                LiveBus.getInstance().postValue(MusicEvents.MUSIC_UPDATE, music);
            }

            @Override
            public void onSuccess2(String body, MusicEntity music, boolean result) {

                // Only a true result parses the body and makes the second request.
                if (result) {
                    UploadMusicResponseEntity entity = new Gson().fromJson(body, UploadMusicResponseEntity.class);

                    music.setUploadState(2);
                    MusicLocalStore.getInstance(UploadMusicService.this).insert(music);

                    LiveBus.getInstance().postValue(MusicEvents.MUSIC_UPDATE, music);

                    // The duration string is parsed as a float and sent as whole units, so "183.7"
                    // is sent as "183".
                    Float f = Float.parseFloat(entity.getDuration());
                    HttpHelper.enqueue(RetrofitHelper.getInstance().createService(LiveRoomApi.class)
                                    .applyRecommendMusic(music.getArtist(),
                                            music.getTitle(),
                                            String.valueOf(f.longValue()),
                                            entity.getSize(), entity.getKey(),
                                            entity.getThird(), music.getMusicType()),
                            BaseResponse.class,
                            new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handleSuccess((BaseResponse) data);
                                }

                                public void handleSuccess(BaseResponse data) {
                                    ToastHelper.showText(music.getTitle() + "上传成功");
                                    music.setUploadState(2);
                                    MusicLocalStore.getInstance(UploadMusicService.this).insert(music);
                                    // The music counts as finished only after the second request
                                    // returns, and the service stops when none remain.
                                    uploadCount--;
                                    if (uploadCount <= 0) {
                                        stopSelf();
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastHelper.showText(msg);
                                    // If the second request fails, the entry is stored as failed
                                    // even though the file upload itself succeeded.
                                    music.setUploadState(3);
                                    MusicLocalStore.getInstance(UploadMusicService.this).insert(music);
                                    uploadCount--;
                                    if (uploadCount <= 0) {
                                        stopSelf();
                                    }
                                }
                            });
                }
            }


            @Override
            public void onFinished(MusicEntity music, boolean result) {
                ToastHelper.showText("上传失败");
                // onFinished marks the entry failed whatever the result flag says.
                music.setUploadState(3);

                LiveBus.getInstance().postValue(MusicEvents.MUSIC_UPDATE, music);

                MusicLocalStore.getInstance(UploadMusicService.this).insert(music);
                uploadCount--;
                if (uploadCount <= 0) {
                    stopSelf();
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after a kill can bring a null intent, which is skipped without touching the
        // counter.
        if (intent != null) {

            MusicEntity music = intent.getParcelableExtra("music");
            MusicUploader.getInstance().upload(music, uploadMusicListener);
            // The counter goes up after upload() returns; a callback that fired during that call
            // would decrement first and could stop the service early.
            uploadCount++;
        }
        // The base method returns a sticky mode, so the system may restart the service with a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLogger.logError(TAG, "UploadMusicService destroy");
    }
}
