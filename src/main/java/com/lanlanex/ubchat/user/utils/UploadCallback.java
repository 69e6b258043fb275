/*
 * Receives upload response info with its JSON body, plus a boolean completion signal.
 */
package com.lanlanex.ubchat.user.utils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadCallback {
    void onUploadResult(ResponseInfo responseInfo, JSONObject jsonObject);

    void onUploadComplete(boolean code);
}
