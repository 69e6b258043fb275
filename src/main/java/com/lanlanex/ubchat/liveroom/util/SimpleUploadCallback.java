package com.lanlanex.ubchat.liveroom.util;

/**
 * 简单上传回调接口
 * 只包含成功/失败和路径信息
 */
public interface SimpleUploadCallback {
    /**
     * 上传结果回调
     * @param success 是否成功
     * @param src 上传成功时的文件路径，失败时为空字符串
     */
    void onResult(boolean success, String src);
}
