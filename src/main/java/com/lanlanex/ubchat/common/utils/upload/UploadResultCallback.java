package com.lanlanex.ubchat.common.utils.upload;

/**
 * <p>
 * 七牛上传回调
 * </p>
 */
public interface UploadResultCallback {
    /**
     * 上传结果
     *
     * @param ret       是否上传成功
     * @param logString 日志url
     */
    void uploadResult(boolean ret, String logString);
}
