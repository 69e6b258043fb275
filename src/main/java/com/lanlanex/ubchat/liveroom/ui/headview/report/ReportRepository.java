/*
 * Performs the two network calls behind the report screen, posting their outcomes to LiveBus keys
 * instead of returning them. reportUser posts the response under REPORT_USER_RESULT only on code
 * 200 and posts null for other codes. uploadPhoto2Server builds a multipart map from a local file
 * and posts the first uploaded entry, or null, under UPLOAD_IMAGE_RESULT. Both calls run through
 * RxSchedulers.ioMain and hand their subscription to addDisposable.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.report;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UploadFileEntity;
import com.lanlanex.ubchat.common.network.rx.BaseObserver;
import com.lanlanex.ubchat.common.network.rx.RxSchedulers;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.liveroom.data.LiveRoomRepository;
import com.lanlanex.ubchat.liveroom.util.LiveBusKeys;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportRepository extends LiveRoomRepository {

    /**
     * 用户举报
     *
     * @param reportType
     * @param uid
     * @param contactway
     * @param path
     * @param reportContent
     */
    public void reportUser(int reportType, String uid, String contactway, String path, String reportContent) {
        Disposable disposable = apiService.reportUser(reportType, uid, contactway, path, reportContent)
                .compose(RxSchedulers.ioMain()).subscribeWith(
                        new BaseObserver<BaseResponse>() {
                            @Override
                            protected void onNoNetWork() {
                                super.onNoNetWork();
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                // A null response or any code other than 200 posts null, which the
                                // activity still treats as a result and finishes on.
                                if (response != null && response.getCode() == 200) {
                                    postData(LiveBusKeys.REPORT_USER_RESULT, response);
                                } else {
                                    postData(LiveBusKeys.REPORT_USER_RESULT, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(msg);
                                }
                            }
                        });

        addDisposable(disposable);
    }

    /**
     * 上传照片
     *
     * @param cropImgPath 照片的地址
     */
    public void uploadPhoto2Server(String cropImgPath) {
        String type = "report";
        File file = new File(cropImgPath);
        Map<String, RequestBody> fileParams = new HashMap<>();
        // File.length is 0 for an empty or missing file, so in that case the map stays empty and
        // the request is sent with no file part.
        if (file.length() > 0) {
            String key = parseMapKey("file", file.getName());
            RequestBody body = parseRequestBody(file);
            fileParams.put(key, body);
        }
        // 订阅
        Disposable disposable = apiService.uploadPhoto(type, fileParams)
                .compose(RxSchedulers.ioMain()).subscribeWith(
                        new BaseObserver<BaseResponse<List<UploadFileEntity>>>() {
                            @Override
                            protected void onNoNetWork() {
                                super.onNoNetWork();
                            }

                            @Override
                            public void onSuccess(BaseResponse<List<UploadFileEntity>> response) {
                                // Success needs code 200 and at least one entry in the data list;
                                // only the first entry is posted, and any extra entries are
                                // ignored.
                                if (response != null && response.getCode() == 200 && response.getData().size() > 0) {
                                    postData(LiveBusKeys.UPLOAD_IMAGE_RESULT, response.getData().get(0));
                                } else {
                                    postData(LiveBusKeys.UPLOAD_IMAGE_RESULT, null);
                                }
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Failure posts null so the screen's observer still dismisses its
                                // loading dialog and shows the failure toast.
                                postData(LiveBusKeys.UPLOAD_IMAGE_RESULT, null);
                            }
                        });

        addDisposable(disposable);
    }

    /**
     * 构建multipart文件请求体
     */
    public RequestBody parseRequestBody(File file) {
        // Sends the whole file as the part body, labelled multipart/form-data, without detecting
        // the image type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * 构建带文件名的multipart参数键
     */
    public String parseMapKey(String key, String fileName) {
        // Example: key file and name a.jpg give file"; filename="a.jpg, which placed inside a
        // quoted name="..." header value yields both a name and a filename.
        return key + "\"; filename=\"" + fileName;
    }
}
