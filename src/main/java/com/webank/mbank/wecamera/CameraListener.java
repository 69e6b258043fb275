/*
 * Callback interface for a camera's stages: opening, configuring the device, configuring the
 * preview, starting the preview, stopping and closing. CompositeCameraListener fans these calls
 * out to several listeners, and CameraListenerAdapter gives every one of them an empty body.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.preview.Preview;
import com.webank.mbank.wecamera.view.PreviewView;

public interface CameraListener {

    void onStop();

    void onCameraOpened(CameraDevice cameraDevice);

    /**
     * 配置完成之后会callback
     */
    void onCameraConfigured(CameraDevice cameraDevice, CameraContext cameraContext,
        CameraConfig configResult);

    void onPreviewConfigured(Preview preview, CameraContext cameraContext, CameraConfig previewConfig);

    /**
     * 启动预览成功
     */
    void onPreviewStarted(PreviewView previewView, CameraConfig config, Preview preview,
        CameraContext cameraContext);

    void onCameraClosed(CameraDevice cameraDevice);
}
