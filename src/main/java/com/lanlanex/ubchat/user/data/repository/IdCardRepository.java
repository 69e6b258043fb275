/*
 * Uploads one identity-card image as a multipart form and reports the outcome on a caller-chosen
 * event key. Construction gives requestId and traceId fresh generated values. uploadIdCard names
 * the part with buildFormDisposition, wraps the file with toRequestBody and sends it with the
 * "idcard" type. It then posts either the first returned UploadFileEntity or null.
 */
package com.lanlanex.ubchat.user.data.repository;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UploadFileEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.user.data.UserRepository;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IdCardRepository extends UserRepository {
    public String requestId = null;
    public String traceId = null;
    public String uploadUrl = null;

    public IdCardRepository() {
        // Each new repository gets its own pair of ids, and nothing in this class generates new
        // ones later.
        requestId = IdGenerator.generateId();
        traceId = IdGenerator.generateId();
    }

    public void uploadIdCard(final String eventKey, final String path) {
        File file = new File(path);
        Map<String, RequestBody> params = new HashMap<>();
        // File.length() is 0 for an empty or missing file. In that case no part is added, but the
        // request is still sent with an empty map.
        if (file.length() > 0) {
            params.put(buildFormDisposition("file", file.getName()), toRequestBody(file));
        }
        addDisposable(userApi.uploadFile("idcard", params).compose(SchedulersTransformer.applySchedulers()).subscribeWith(new ApiSubscriber<BaseResponse<List<UploadFileEntity>>>() {
            @Override
            protected void onNoNetwork() {
                super.onNoNetwork();
            }

            @Override
            public void onData(BaseResponse<List<UploadFileEntity>> data) {
                // Only a 200 code with at least one entity counts as success. Subscribers get null
                // for every other outcome, including the failure path below.
                if (data != null && data.getCode() == 200 && data.getData().size() > 0) {
                    postEvent(eventKey, data.getData().get(0));
                    return;
                }
                postEvent(eventKey, null);
            }

            @Override
            public void onFailure(String msg, int code) {
                postEvent(eventKey, null);
            }
        }));
    }

    public RequestBody toRequestBody(File value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    // Builds the multipart part name that carries the file name.
    public String buildFormDisposition(String name, String value) {
        // For name "file" and value "a.jpg" this returns file"; filename="a.jpg. Once that is
        // wrapped in quotes as a part name, it reads name="file"; filename="a.jpg".
        return name + "\"; filename=\"" + value;
    }
}
