/*
 * Fans each camera callback out to a list of listeners kept in insertion order. Open, configure
 * and preview callbacks walk the list front to back, while stop and close walk it back to front.
 * With A added before B, opening calls A then B, and closing calls B then A. CameraSwitcher
 * subclasses it anonymously to add its own onCameraOpened step on top of this dispatch.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.device.CameraContext;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.preview.Preview;
import com.webank.mbank.wecamera.view.PreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * 将回调分发给所有已添加的 CameraListener；关闭和停止的回调按添加的逆序分发。
 */
public class CompositeCameraListener implements CameraListener {

    private List<CameraListener> listeners;

    public CompositeCameraListener() {
        listeners = new ArrayList<>();
    }

    /**
     * Null and entries already present by equals() are ignored, so each listener is held at most
     * once and is called once per event.
     */
    public CompositeCameraListener addListener(CameraListener cameraListener) {
        if (cameraListener == null) {
            return this;
        }

        if (!listeners.contains(cameraListener)) {
            listeners.add(cameraListener);
        }

        return this;
    }


    public CompositeCameraListener removeListener(CameraListener cameraListener) {
        if (cameraListener == null) {
            return this;
        }

        // Since addListener forbids duplicates, remove deletes the only matching entry; an unknown
        // listener leaves the list unchanged.
        if (listeners.contains(cameraListener)) {
            listeners.remove(cameraListener);
        }

        return this;
    }

    @Override
    public void onCameraConfigured(CameraDevice cameraDevice, CameraContext cameraContext,
                                   CameraConfig configResult) {
        // The loop reads size() on each pass, so a listener appended during dispatch is reached in
        // the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCameraConfigured(cameraDevice, cameraContext, configResult);
        }
    }

    @Override
    public void onPreviewConfigured(Preview preview, CameraContext cameraContext, CameraConfig
        previewConfig) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPreviewConfigured(preview, cameraContext, previewConfig);
        }
    }

    @Override
    public void onPreviewStarted(PreviewView previewView, CameraConfig previewConfig, Preview
        preview, CameraContext cameraContext) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPreviewStarted(previewView, previewConfig, preview, cameraContext);
        }
    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCameraOpened(cameraDevice);
        }
    }

    @Override
    public void onCameraClosed(CameraDevice cameraDevice) {
        // Back to front, starting from the last listener added. A listener that removes itself
        // from this list during the call does not make the loop skip the ones still below it.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onCameraClosed(cameraDevice);
        }

    }

    @Override
    public void onStop() {
        // Back to front, as in onCameraClosed, so the first listener added is told last.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onStop();
        }
    }
}
