/*
 * Handles the signed video. requestUploadToken gets an upload token from the media repository, and
 * uploadSignVideo then sends the file using that response's key and token. Other calls fetch the
 * video's status or its details. Each result is posted as a LiveBus event on one of six static
 * keys shared by every instance, with separate success and error keys for each kind of request.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.qiniu.android.http.ResponseInfo;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.user.data.model.SignVideoEntity;
import com.lanlanex.ubchat.user.data.repository.MediaRepository;
import com.lanlanex.ubchat.user.utils.ImageUploader;
import com.lanlanex.ubchat.user.utils.UploadCallback;

import java.io.File;

import org.json.JSONObject;

public class VideoSignVM extends AbsViewModel<MediaRepository> {
    /**
     * The ids are created once, when the class is initialised, and are shared across instances.
     */
    public static final String uploadSuccessKey = IdGenerator.generateId();
    public static final String uploadErrorKey = IdGenerator.generateId();
    public static final String loadSuccessKey = IdGenerator.generateId();
    public static final String loadErrorKey = IdGenerator.generateId();
    public static final String signSuccessKey = IdGenerator.generateId();
    public static final String signErrorKey = IdGenerator.generateId();

    public VideoSignVM(Application application) {
        super(application);
    }

    /**
     * 请求七牛资源
     */
    public void requestUploadToken(String filePath) {
        model.getUploadToken(new ApiSubscriber<QiniuTokenEntity>() {
            @Override
            public void onData(QiniuTokenEntity data) {
                // The upload starts only after a token arrives; a token failure posts on
                // uploadErrorKey and no upload is tried.
                uploadSignVideo(filePath, data);
            }

            @Override
            public void onFailure(String message, int code) {
                LiveBus.getInstance().postEvent(uploadErrorKey, message);
            }
        });
    }


    /**
     * 上传签名视频至七牛
     */
    public void uploadSignVideo(String filePath, QiniuTokenEntity uploadResult) {
        // The key and token from the response are used as given. uploadErrorKey serves both a
        // token failure and an upload failure, so observers cannot tell the two apart.
        ImageUploader.getInstance().uploadFile(new File(filePath), uploadResult.getKey(), uploadResult.getToken(), new UploadCallback() {
            @Override
            public void onUploadComplete(boolean isSuccess) {
                if (isSuccess) {
                    LiveBus.getInstance().postEvent(uploadSuccessKey, "保存成功");
                } else {
                    LiveBus.getInstance().postEvent(uploadErrorKey, "保存失败");
                }
            }

            @Override
            public void onUploadResult(ResponseInfo responseInfo, JSONObject response) {

            }
        });
    }

    public void fetchSignVideoStatus() {
        model.deleteSignVideo(new ApiSubscriber<String>() {
            @Override
            public void onData(String data) {
                LiveBus.getInstance().postEvent(loadSuccessKey, data);
            }

            @Override
            public void onFailure(String message, int code) {
                LiveBus.getInstance().postEvent(loadErrorKey, message);
            }
        });
    }


    /**
     * 查询签名视频
     */
    public void loadSignVideo(String uid) {
        model.querySignVideo(uid, new ApiSubscriber<SignVideoEntity>() {
            @Override
            public void onData(SignVideoEntity data) {
                // The whole SignVideoEntity is posted, while a failure posts only the message
                // text.
                LiveBus.getInstance().postEvent(signSuccessKey, data);
            }

            @Override
            public void onFailure(String message, int code) {
                LiveBus.getInstance().postEvent(signErrorKey, message);
            }
        });
    }

}
