package com.lanlanex.ubchat.liveroom.util;

/**
 * 详细上传回调接口
 * 包含上传结果、文件路径和消息信息
 */
public interface DetailedUploadCallback {
    /**
     * 上传结果回调
     * @param success 是否成功
     * @param src 上传成功时的文件路径
     * @param message 服务端返回的消息
     */
    void onResult(boolean success, String src, String message);
}
