/*
 * Each draw moves a live item right by 1.5 times its speed. The check uses the current x, so the
 * item takes one more step after passing viewport width plus its own width, and dies on the next
 * call.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model.render;

import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.viewport.DanmuViewport;

/**
 * desc    : 从屏幕左边向右移动
 */
public class ScrollRightRenderer extends BaseDanmuRenderer
{
    @Override
    protected void move(DanmuItem danmu, DanmuViewport viewport)
    {
        if (danmu.getX() >= viewport.width + danmu.getWidth())
        {
            danmu.setAlive(false);
        } else
        {
            danmu.setX(danmu.getX() + danmu.getSpeed() * 1.5f);//danmu的坐标变了
        }
    }
}
