/*
 * A vertical LinearLayoutManager whose scrolling can be switched off at runtime through
 * setScrollEnabled. An IndexOutOfBoundsException thrown while laying out children is logged
 * instead of crashing the app.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.utils.AppLogger;

public class MyLinearyoutManager extends LinearLayoutManager {

    /**
     * Defaults to true, so the manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;


    public MyLinearyoutManager(Context context) {
        super(context);
    }



    @Override
    public boolean canScrollVertically() {
        //不允许滑动时禁止垂直滑动
        if(!isScrollEnabled){
            AppLogger.logError("MyLinearyoutManager", "canScrollVertically: 2020/9/19不能滑动");
            return false;
        }
        AppLogger.logError("MyLinearyoutManager", "canScrollVertically: 2020/9/19能滑动");
        return super.canScrollVertically();
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If layout throws IndexOutOfBoundsException, the exception is logged and that layout
            // pass simply ends early.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            AppLogger.logError("RoomChatFragment","layout错误信息 ---------"+ e.getMessage());
        }
    }

    public void setScrollEnabled(boolean flag){
        this.isScrollEnabled = flag;
    }
}
