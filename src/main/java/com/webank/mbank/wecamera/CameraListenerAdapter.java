/*
 * Abstract base whose six callbacks all do nothing, so a subclass overrides only the stages it
 * needs, as CameraSwitcher does with onStop alone. Being abstract, it is used only through
 * subclasses, often anonymous ones. Here onPreviewStarted names its second parameter previewConfig
 * where the interface says config, which changes nothing for callers.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.preview.Preview;
import com.webank.mbank.wecamera.view.PreviewView;

/**
 * CameraListener 的空实现，按需覆盖其中的回调。
 */
public abstract class CameraListenerAdapter implements CameraListener {

    @Override
    public void onStop() {

    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice) {

    }

    @Override
    public void onCameraConfigured(CameraDevice cameraDevice, CameraContext cameraContext,
        CameraConfig configResult) {

    }

    @Override
    public void onPreviewConfigured(Preview preview, CameraContext cameraContext,
        CameraConfig previewConfig) {

    }

    @Override
    public void onPreviewStarted(PreviewView previewView, CameraConfig previewConfig,
        Preview preview, CameraContext cameraContext) {

    }

    @Override
    public void onCameraClosed(CameraDevice cameraDevice) {

    }
}
