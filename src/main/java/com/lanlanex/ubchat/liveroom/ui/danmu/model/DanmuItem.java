/*
 * Mutable state for one danmaku. Public fields carry the drawing resources, sizes and spacing the
 * renderer uses, while position, speed, width, type and liveness sit behind accessors. An item
 * starts alive, and DanMuView keeps it only while isAlive stays true.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 正在绘制的一条弹幕：位置、速度和各部分的尺寸，由渲染器移动并绘制。
 */
public class DanmuItem {

    public Drawable background;
    public Bitmap avatar;
    public Bitmap badge;
    public CharSequence text;
    public CharSequence title;
    public int avatarWidth;
    public int avatarHeight;
    public int badgeWidth;
    public int badgeHeight;
    public int badgeMarginLeft;
    public int paddingLeft;
    public int textMarginLeft;
    public float textSize;
    public int textColor;
    public float titleSize;
    public int titleColor;
    public int backgroundPaddingLeft;
    public int backgroundPaddingRight;
    public int backgroundPaddingTop;
    public int backgroundPaddingBottom;

    /**
     * x and y are pixel positions in the view; DanMuView starts x at the view's width and y at the
     * top of a lane.
     */
    private float x;
    private float y;
    /**
     * DanmuController sets speed to 3 dp and width to an estimate from the text length before
     * handing the item over.
     */
    private float speed;
    private int width;
    private int type;
    /**
     * Once this is false, DanMuView removes the item right after its next draw.
     */
    private boolean alive = true;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
