package com.webank.mbank.wecamera.preview;

/**
 * description: Listener of camera preview frames.
 *
 */
public interface PreviewListener {
    void startPreview();

    /**
     * 此处接收 Frame 数据
     * @param frame
     */
    void onFrameAvailable(Frame frame);

    void stopPreview();

    /**
     * Paired with onFrameAvailable; receives the frame once it is released.
     */
    void onFrameReleased(Frame frame);

    void release();
}
