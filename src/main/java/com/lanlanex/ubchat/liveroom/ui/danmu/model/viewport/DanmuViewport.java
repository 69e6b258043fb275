/*
 * Carries the width and height that DanMuView passes each frame: the full view width and a third
 * of the view height.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model.viewport;

/**
 * 弹幕的一条轨道：宽度为视图宽度，高度为一行的高度。
 */
public class DanmuViewport {

    public int width;
    public int height;

    public DanmuViewport(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
