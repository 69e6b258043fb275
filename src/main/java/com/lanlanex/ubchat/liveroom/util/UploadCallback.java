package com.lanlanex.ubchat.liveroom.util;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传回调接口
 */
public interface UploadCallback {
    /**
     * 上传完成回调
     * @param info 响应信息
     * @param response 响应内容
     */
    void onUploadComplete(ResponseInfo info, JSONObject response);
    
    /**
     * 上传结果回调
     */
    void onUploadResult(boolean success);
}
