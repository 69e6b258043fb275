/*
 * Abstract contract for danmu renderers: toggles for skipping special items, suspension and level,
 * a reset, and a per-item draw that receives the canvas, the item and the viewport.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model.render;

import android.graphics.Canvas;

import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.viewport.DanmuViewport;

abstract class DanmuRenderer
{
    public abstract void reset();

    public abstract void setSkipSpecial(boolean isSkip);

    public abstract void setSuspended(boolean isSuspended);

    public abstract void draw(Canvas canvas, DanmuItem danmu, DanmuViewport viewport);

    public abstract void setLevel(int mTag);
}
