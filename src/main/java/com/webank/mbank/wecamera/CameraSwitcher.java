/*
 * Swaps which WeCamera is running by chaining listener callbacks. switchCamera puts a one-shot
 * open listener on the target and a one-shot stop listener on the current camera, then stops the
 * current one. That stop callback records the target as current and starts it, and the target's
 * open callback reports completion on the main thread. When no current camera is held, nothing
 * here starts the target. toggleFacing only flips the stored facing value and returns it; it
 * touches no camera.
 */
package com.webank.mbank.wecamera;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.device.CameraDevice;

/**
 * 用于切换CameraFacing。
 */
public class CameraSwitcher {

    /**
     * Bound to the main looper, so onSwitchFinished runs on the main thread whichever thread
     * reports the camera as open.
     */
    private Handler mainHandler;
    private CameraFacing facing;
    private WeCamera camera;

    public CameraSwitcher(CameraFacing facing, WeCamera camera) {
        mainHandler = new Handler(Looper.getMainLooper());

        this.facing = facing;
        this.camera = camera;
    }

    /**
     * 切换到目标WeCamera：原WeCamera停止后再启动目标WeCamera，
     * 目标摄像头打开后在主线程回调callback。
     */
    public void switchCamera(final WeCamera target, final SwitchCallback callback) {
        if (target == null) {
            return;
        }

        // Captured before any callback runs, because onStop later overwrites the camera field with
        // target.
        final WeCamera oldCamera = camera;
        target.registerCameraListener(new CompositeCameraListener() {
            @Override
            public void onCameraOpened(CameraDevice cameraDevice) {
                super.onCameraOpened(cameraDevice);

                // Removes this listener after the first open, so a later reopen of target does not
                // call callback again.
                target.unregisterCameraListener(this);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSwitchFinished();
                    }
                });
            }
        });

        //通知原来的WeCamera结束。
        if (oldCamera != null) {
            oldCamera.registerCameraListener(new CameraListenerAdapter() {
                @Override
                public void onStop() {
                    // Set before start(), so camera already refers to target while it opens, and a
                    // following switchCamera stops target.
                    camera = target;

                    // This removes the adapter from the old camera, which it was registered on,
                    // and keeps a later stop of the old camera from starting the
                    // target again.
                    oldCamera.unregisterCameraListener(this);

                    target.start();
                }
            });
            // target is started only from the onStop above, so the switch advances once this stop
            // reaches that callback.
            oldCamera.stop();
        }
    }

    /**
     * 切换前后摄
     */
    public CameraFacing toggleFacing() {
        // Example: FRONT gives BACK, and any facing for which isFront() is false gives FRONT.
        facing = facing.isFront() ? CameraFacing.BACK : CameraFacing.FRONT;
        return facing;
    }

    public interface SwitchCallback {
        void onSwitchFinished();
    }
}
