/*
 * Each draw moves a live item left by its speed. The item dies without moving once the next step
 * would put x at or below minus its width.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model.render;

import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.viewport.DanmuViewport;

/**
 * desc    : 从屏幕右边向左移动
 */
public class ScrollLeftRenderer extends BaseDanmuRenderer {
    @Override
    protected void move(DanmuItem danmu, DanmuViewport viewport) {
        // Worked example: with x 10, speed 15 and width 5, 10 - 15 = -5, which is <= -5, so the
        // item dies.
        if (danmu.getX() - danmu.getSpeed() <= -danmu.getWidth()) {
            danmu.setAlive(false);
        } else {
            danmu.setX(danmu.getX() - danmu.getSpeed());
        }
    }

}
