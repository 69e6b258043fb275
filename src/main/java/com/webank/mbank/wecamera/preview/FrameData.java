/*
 * Holds one preview frame's size, raw bytes, index, rotation and camera facing, all set only by
 * the constructor.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.FeatureValue;

public class FrameData {
    private FeatureValue size;
    private byte[] bytes;
    private int rotation;
    private int index;
    private CameraFacing facing;

    public CameraFacing getFacing() {
        return facing;
    }

    /**
     *  用于预览数据帧数据
     *
     * @param size
     * @param bytes
     * @param index
     * @param rotation 此处传的是 rotationDegree 相机画面的顺时针待旋转角度
     * @param facing
     */
    public FrameData(FeatureValue size, byte[] bytes, int index, int rotation, CameraFacing facing) {
        // Arguments come as index then rotation, the reverse of the field order; both are ints, so
        // mixing them up still compiles.
        this.size = size;
        this.bytes = bytes;
        this.rotation = rotation;
        this.index = index;
        this.facing = facing;
    }

    public int getRotation() {
        return rotation;
    }

    public FeatureValue getSize() {
        return size;
    }

    /**
     * Returns the array given to the constructor itself, so writes through it are seen by every
     * holder.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public int getIndex() {
        return index;
    }
}
