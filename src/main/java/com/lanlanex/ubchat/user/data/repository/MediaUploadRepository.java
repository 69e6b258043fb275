/*
 * Uploads local media and single files with server-issued tokens and reports each outcome as an
 * event. Most upload methods first request a token list, then pass each token and a file to the
 * ImageUploader singleton, whose callback posts the result. uploadLocalMedia and uploadMediaBatch
 * share uploadedCount, totalCount and uploadActive with uploadMediaItem. A batch posts true on
 * MEDIA_UPLOAD_RESULT once every item succeeds, or false when one fails. Single-file paths post a
 * returned id instead, as an int on FILE_UPLOAD_RESULT or as a string on a caller key, with 0 or
 * "0" for failure.
 */
package com.lanlanex.ubchat.user.data.repository;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.user.data.UserRepository;
import com.lanlanex.ubchat.user.data.model.LocalDeployMediaData;
import com.lanlanex.ubchat.user.utils.UploadCallback;
import com.lanlanex.ubchat.user.utils.ImageUploader;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MediaUploadRepository extends UserRepository {
    /**
     * Counts successful uploads in the current batch. It is compared with totalCount after each
     * success to decide when to post the final true.
     */
    private int uploadedCount = 0;
    private int totalCount = 0;
    /**
     * Cleared by the first failed batch item and checked before each further item or file is
     * started. It is reset to true when a new batch or uploadPendingFiles begins.
     */
    private boolean uploadActive = true;

    public void uploadStub(String eventKey, String text, int max_count, int min_count, String toast, String type) {
    }

    public void uploadLocalMedia(List<LocalDeployMediaData> data, String suffix) {
        // The counters and flag are reset before the token request. A batch started while another
        // is still uploading therefore takes over the shared state.
        uploadActive = true;
        // The trailing add placeholder is excluded, so four entries ending in the placeholder give
        // totalCount 3.
        totalCount = countPendingMedia(data);
        uploadedCount = 0;
        addDisposable(userApi.getPhotoUploadToken(suffix).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> resp) {
                        LogUtils.logError("resp = " + resp.toString());
                        if (resp.getCode() == 200 && resp.getData() != null) {
                            // The token list drives the loop. Token i is paired with item i purely
                            // by position, so the server's token order must match the list order.
                            for (int i = 0; i < resp.getData().size(); i++) {
                                LocalDeployMediaData item = data.get(i);
                                QiniuTokenEntity token = resp.getData().get(i);
                                // Returning stops further items from starting once a failed upload
                                // has cleared uploadActive. Uploads already started carry on.
                                if (uploadActive) uploadMediaItem(item, token);
                                else return;
                            }
                        } else {
                            // Any other code, or a null token list, posts false without starting
                            // any upload.
                            postEvent(EventKeys.MEDIA_UPLOAD_RESULT, false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(EventKeys.MEDIA_UPLOAD_RESULT, false);
                    }
                }));
    }

    public void uploadMediaBatch(List<LocalDeployMediaData> data, String name, String desc, int time) {
        uploadActive = true;
        // Unlike uploadLocalMedia, every entry counts here and no placeholder is removed.
        totalCount = data.size();
        uploadedCount = 0;
        addDisposable(userApi.getVideoUploadToken(name, desc, time).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> resp) {
                        // Only the response and its code are checked before the token list is
                        // read. uploadLocalMedia also checks the list for null.
                        if (null != resp && 200 == resp.getCode()) {
                            for (int i = 0; i < resp.getData().size(); i++) {
                                LocalDeployMediaData item = data.get(i);
                                QiniuTokenEntity token = resp.getData().get(i);
                                if (uploadActive) uploadMediaItem(item, token);
                                else return;
                            }
                        } else {
                            postEvent(EventKeys.MEDIA_UPLOAD_RESULT, false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(EventKeys.MEDIA_UPLOAD_RESULT, false);
                    }
                }));
    }

    /**
     * Uploads one item's file under the token's key and updates the shared counters. With
     * totalCount 3, the third success posts true exactly once. Any failure clears uploadActive and
     * posts false, and each later failure posts false again.
     */
    private void uploadMediaItem(LocalDeployMediaData item, QiniuTokenEntity token) {
        File file = new File(item.mediaPath);
        ImageUploader.getInstance().uploadFile(file, token.getKey(), token.getToken(), new UploadCallback() {
            @Override
            public void onUploadComplete(boolean b) {
                LogUtils.logError("qiNiuBack = " + b + " uploadSuccessCount = " + uploadedCount + " total = " + totalCount);
                if (b) {
                    uploadedCount++;
                    if (uploadedCount == totalCount) postEvent(EventKeys.MEDIA_UPLOAD_RESULT, true);
                } else {
                    uploadActive = false;
                    postEvent(EventKeys.MEDIA_UPLOAD_RESULT, false);
                }
            }

            @Override
            public void onUploadResult(ResponseInfo info, JSONObject jsonObject) {
                LogUtils.logError("res = " + jsonObject);
                LogUtils.logError("info = " + info.toString());
                int id = jsonObject.optInt("id");
                // The parsed id is written back into the caller's item, so after the batch each
                // uploaded item carries the id returned for it. optInt gives 0 when the field is
                // absent.
                item.qnId = id;
            }
        });
    }

    // A trailing "add" placeholder entry is not a real media item.
    private int countPendingMedia(List<LocalDeployMediaData> list) {
        // Expects a non-empty list; an empty one makes list.get(-1) throw
        // IndexOutOfBoundsException.
        return list.get(list.size() - 1).mediaType == LocalDeployMediaData.TYPE_ADD ? list.size() - 1 : list.size();
    }

    public void uploadPendingFiles(String filepath, int type, int isSync) {
        // Only the flag is reset here. uploadedCount and totalCount keep their batch values and
        // appear only in the log lines below.
        uploadActive = true;
        addDisposable(userApi.getUploadUserSoundToken(type, isSync).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> resp) {
                        if (resp != null && resp.getCode() == 200) {
                            // Every token in the list uploads the same file path, and each upload
                            // fires its own FILE_UPLOAD_RESULT.
                            for (int i = 0; i < resp.getData().size(); i++) {
                                QiniuTokenEntity token = resp.getData().get(i);
                                // This flag is reset when this method starts, so only a media
                                // batch failing meanwhile keeps this method from uploading.
                                if (uploadActive) {
                                    LogUtils.logTaggedError("FriendRepository", "onSuccess: 2020/3/31开始七牛上传===>" + System.currentTimeMillis());
                                    uploadFileWithToken(filepath, token);
                                } else return;
                            }
                        } else {
                            postEvent(EventKeys.FILE_UPLOAD_RESULT, false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(EventKeys.FILE_UPLOAD_RESULT, false);
                    }
                }));
    }

    /**
     * Posts an int on FILE_UPLOAD_RESULT: 0 when the upload fails, otherwise the response's "id"
     * field. optInt also yields 0 when that field is missing, so a 0 event covers both cases.
     */
    private void uploadFileWithToken(String file_path, QiniuTokenEntity token) {
        File file = new File(file_path);
        ImageUploader.getInstance().uploadFile(file, token.getKey(), token.getToken(), new UploadCallback() {
            @Override
            public void onUploadComplete(boolean b) {
                LogUtils.logError("qiNiuBack = " + b + " uploadSuccessCount = " + uploadedCount + " total = " + totalCount);
                if (!b) {
                    postEvent(EventKeys.FILE_UPLOAD_RESULT, 0);
                }
            }

            @Override
            public void onUploadResult(ResponseInfo info, JSONObject jsonObject) {
                LogUtils.logError("res = " + jsonObject);
                LogUtils.logError("info = " + info.toString());
                int id = jsonObject.optInt("id");
                postEvent(EventKeys.FILE_UPLOAD_RESULT, id);
            }
        });
    }

    /**
     * Follows the same flow as uploadFileWithToken but posts strings on a caller-chosen event, so
     * a successful id 57 arrives as "57" and a failure as "0". Callers may pass a token obtained
     * elsewhere, for example from loadPhotoUploadToken.
     */
    public void uploadFileForResult(String filepath, QiniuTokenEntity token, String event) {
        File file = new File(filepath);
        ImageUploader.getInstance().uploadFile(file, token.getKey(), token.getToken(), new UploadCallback() {
            @Override
            public void onUploadComplete(boolean b) {
                LogUtils.logError("qiNiuBack = " + b + " uploadSuccessCount = " + uploadedCount + " total = " + totalCount);
                if (!b) {
                    postEvent(event, "0");
                }
            }

            @Override
            public void onUploadResult(ResponseInfo info, JSONObject jsonObject) {
                LogUtils.logError("res = " + jsonObject);
                LogUtils.logError("info = " + info.toString());
                int id = jsonObject.optInt("id");
                postEvent(event, id + "");
            }
        });
    }

    public void uploadWithVideoToken(String event, String filepath) {
        // Asks for a video token with an empty name and description and time 1, then uploads with
        // only the first token. A 200 reply with no tokens posts nothing, whereas other codes or
        // failures post "0".
        addDisposable(userApi.getVideoUploadToken("", "", 1).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> resp) {
                        if (resp != null && resp.getCode() == 200) {
                            if (resp.getData() != null && resp.getData().size() > 0) {
                                QiniuTokenEntity token = resp.getData().get(0);
                                uploadFileForResult(filepath, token, event);
                            }
                        } else {
                            postEvent(event, "0");
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(event, "0");
                    }
                }));
    }

    public void uploadWithSoundToken(String eventKey, String filepath) {
        // Requests a sound token with the fixed arguments 2 and 0. Unlike uploadWithVideoToken, a
        // 200 reply with a null or empty token list also posts "0".
        addDisposable(userApi.getUploadUserSoundToken(2, 0).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> data) {
                        if (data == null || data.getCode() != 200) {
                            postEvent(eventKey, "0");
                        } else if (data.getData() == null || data.getData().size() <= 0) {
                            postEvent(eventKey, "0");
                        } else {
                            QiniuTokenEntity token = data.getData().get(0);
                            uploadFileForResult(filepath, token, eventKey);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(eventKey, "0");
                    }
                }));
    }

    public void addDynamic(String event, final String content, String photo, String video, String
            audio, final String position) {
        addDisposable(userApi.getAddDynamic(content, photo, video, audio, position).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        // Success posts the 200 code through LiveBus with a 100 ms delay. A
                        // non-200 reply posts 0 at once, and a failure shows any message and posts
                        // the failure code, so subscribers should treat only 200 as success.
                        if (data != null && data.getCode() == 200) {
                            LiveBus.getInstance().postEventDelayed(event, data.getCode(), 100L);
                        } else {
                            postEvent(event, 0);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg))
                            ToastUtils.showText(msg);
                        postEvent(event, code);
                    }
                }));
    }

    /**
     * Relays the raw token response. On failure it builds a BaseResponse holding the failure code
     * and message, so failures reach subscribers in the same shape as replies and can be judged by
     * getCode.
     */
    public void loadPhotoUploadToken(String eventKey, String suffix) {
        addDisposable(userApi.getPhotoUploadToken(suffix).compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> data) {
                        postEvent(eventKey, data);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        BaseResponse response = new BaseResponse();
                        response.setCode(code);
                        response.setMessage(msg);
                        postEvent(eventKey, response);
                    }
                }));
    }
}
